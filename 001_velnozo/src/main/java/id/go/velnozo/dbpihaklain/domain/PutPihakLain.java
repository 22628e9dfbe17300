/*
 * Carries one record of string, date and amount fields and has no logic of its own; the Main
 * service returns lists of it from getDataApiPihakLain and takes such a list in InsertLamp3. Most
 * fields have two accessor pairs, a camelCase one and an underscore one, that read and write the
 * same field, so a value written through either spelling is seen by both. Nine fields, including
 * the amounts, keterangan, Status, fgHis and Kop, have only one pair.
 */
package id.go.velnozo.dbpihaklain.domain;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

public class PutPihakLain {
	
	/**
	 * Reached through two pairs, getNpwpPemungut/setNpwpPemungut and
	 * getNPWP_PEMUNGUT/setNPWP_PEMUNGUT, which share this one field.
	 */
	private String NPWP_PEMUNGUT;
	private String nama_Penyerah;
	private String id_Penyerah;
	private String nama_Penerima;
	private String jenis_Id_Penerima;
	private String id_Penerima;
	private String no_Dok;
	/**
	 * tgl_Dok and the two tgl_Pemotongan fields use java.sql.Date, the JDBC type for an SQL DATE
	 * column, while data_Sent_At below is a Timestamp carrying the time of day as well.
	 */
	private Date tgl_Dok;
	/**
	 * Amounts are BigDecimal so they keep exact decimal digits; compare them with compareTo rather
	 * than equals, because equals also compares scale, so 1.0 and 1.00 are not equal under it.
	 */
	private BigDecimal dpp;
	private BigDecimal ppn;
	private BigDecimal Ppnbm;
	private String keterangan;
	private Date tgl_Pemotongan_Ppn;
	private Date tgl_Pemotongan_Ppnbm;
	private String platform_Ppn;
	private String Status;
	private Timestamp data_Sent_At;
	/**
	 * Only getFgHis and setFgHis reach this field.
	 */
	private String fgHis;
	private String id_Transaksi_Penyerah;
	private String id_Transaksi_Penerima;
	private String jenisIdPenyerah;
	private String idObjekPajak;
	/**
	 * Capitalised like Ppnbm and Status; only getKop and setKop reach it.
	 */
	private String Kop;
	
	
	/**
	 * First accessor set: camelCase names over the underscore fields, for example getNamaPenyerah
	 * returns nama_Penyerah.
	 */
	public String getNamaPenyerah() {
		return nama_Penyerah;
	}
	public void setNamaPenyerah(String nama_Penyerah) {
		this.nama_Penyerah = nama_Penyerah;
	}
	public String getIdPenyerah() {
		return id_Penyerah;
	}
	public void setIdPenyerah(String id_Penyerah) {
		this.id_Penyerah = id_Penyerah;
	}
	public String getNamaPenerima() {
		return nama_Penerima;
	}
	public void setNamaPenerima(String nama_Penerima) {
		this.nama_Penerima = nama_Penerima;
	}
	public String getJenisIdPenerima() {
		return jenis_Id_Penerima;
	}
	public void setJenisIdPenerima(String jenis_Id_Penerima) {
		this.jenis_Id_Penerima = jenis_Id_Penerima;
	}
	public String getIdPenerima() {
		return id_Penerima;
	}
	public void setIdPenerima(String id_Penerima) {
		this.id_Penerima = id_Penerima;
	}
	public String getNoDok() {
		return no_Dok;
	}
	public void setNoDok(String no_Dok) {
		this.no_Dok = no_Dok;
	}
	public Date getTglDok() {
		return tgl_Dok;
	}
	public void setTglDok(Date tgl_Dok) {
		this.tgl_Dok = tgl_Dok;
	}
	public BigDecimal getDpp() {
		return dpp;
	}
	public void setDpp(BigDecimal dpp) {
		this.dpp = dpp;
	}
	public BigDecimal getPpn() {
		return ppn;
	}
	public void setPpn(BigDecimal ppn) {
		this.ppn = ppn;
	}
	public BigDecimal getPpnbm() {
		return Ppnbm;
	}
	public void setPpnbm(BigDecimal ppnbm) {
		// The parameter ppnbm and the field Ppnbm differ only in case, and Java names are
		// case-sensitive, so they are two separate variables.
		this.Ppnbm = ppnbm;
	}
	public String getKeterangan() {
		return keterangan;
	}
	public void setKeterangan(String keterangan) {
		this.keterangan = keterangan;
	}
	public Date getTglPemotonganPpn() {
		return tgl_Pemotongan_Ppn;
	}
	public void setTglPemotonganPpn(Date tgl_Pemotongan_Ppn) {
		this.tgl_Pemotongan_Ppn = tgl_Pemotongan_Ppn;
	}
	public Date getTglPemotonganPpnbm() {
		return tgl_Pemotongan_Ppnbm;
	}
	public void setTglPemotonganPpnbm(Date tgl_Pemotongan_Ppnbm) {
		this.tgl_Pemotongan_Ppnbm = tgl_Pemotongan_Ppnbm;
	}
	public String getPlatformPpn() {
		return platform_Ppn;
	}
	public void setPlatformPpn(String platform_Ppn) {
		this.platform_Ppn = platform_Ppn;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		this.Status = status;
	}
	public Timestamp getDataSentAt() {
		return data_Sent_At;
	}
	public void setDataSentAt(Timestamp data_Sent_At) {
		this.data_Sent_At = data_Sent_At;
	}
	public String getNpwpPemungut() {
		return NPWP_PEMUNGUT;
	}
	public void setNpwpPemungut(String NPWP_PEMUNGUT) {
		this.NPWP_PEMUNGUT = NPWP_PEMUNGUT;
	}
	
	public String getIdTransaksiPenyerah() {
		return id_Transaksi_Penyerah;
	}
	public void setIdTransaksiPenyerah(String id_Transaksi_Penyerah) {
		this.id_Transaksi_Penyerah = id_Transaksi_Penyerah;
	}
	public String getIdTransaksiPenerima() {
		return id_Transaksi_Penerima;
	}
	public void setIdTransaksiPenerima(String id_Transaksi_Penerima) {
		this.id_Transaksi_Penerima = id_Transaksi_Penerima;
	}
	public String getJenisIdPenyerah() {
		return jenisIdPenyerah;
	}
	public void setJenisIdPenyerah(String jenisIdPenyerah) {
		this.jenisIdPenyerah = jenisIdPenyerah;
	}
	public String getIdObjekPajak() {
		return idObjekPajak;
	}
	public void setIdObjekPajak(String idObjekPajak) {
		this.idObjekPajak = idObjekPajak;
	}
	public String getKop() {
		return Kop;
	}
	public void setKop(String kop) {
		// Works without this. because the parameter kop, differing only in case, does not shadow
		// the field Kop.
		Kop = kop;
	}
	/**
	 * Second accessor set starts here, with underscore names over the same fields as the camelCase
	 * set, so setNPWP_PEMUNGUT(x) followed by getNpwpPemungut() returns x; renaming a field means
	 * updating both pairs.
	 */
	public String getNPWP_PEMUNGUT() {
		return NPWP_PEMUNGUT;
	}
	public void setNPWP_PEMUNGUT(String nPWP_PEMUNGUT) {
		NPWP_PEMUNGUT = nPWP_PEMUNGUT;
	}
	
	public String getNama_Penyerah() {
		return nama_Penyerah;
	}
	public void setNama_Penyerah(String nama_Penyerah) {
		this.nama_Penyerah = nama_Penyerah;
	}
	public String getId_Penyerah() {
		return id_Penyerah;
	}
	public void setId_Penyerah(String id_Penyerah) {
		this.id_Penyerah = id_Penyerah;
	}
	public String getNama_Penerima() {
		return nama_Penerima;
	}
	public void setNama_Penerima(String nama_Penerima) {
		this.nama_Penerima = nama_Penerima;
	}
	public String getJenis_Id_Penerima() {
		return jenis_Id_Penerima;
	}
	public void setJenis_Id_Penerima(String jenis_Id_Penerima) {
		this.jenis_Id_Penerima = jenis_Id_Penerima;
	}
	public String getId_Penerima() {
		return id_Penerima;
	}
	public void setId_Penerima(String id_Penerima) {
		this.id_Penerima = id_Penerima;
	}
	public String getNo_Dok() {
		return no_Dok;
	}
	public void setNo_Dok(String no_Dok) {
		this.no_Dok = no_Dok;
	}
	public Date getTgl_Dok() {
		return tgl_Dok;
	}
	public void setTgl_Dok(Date tgl_Dok) {
		this.tgl_Dok = tgl_Dok;
	}
	
	public Date getTgl_Pemotongan_Ppn() {
		return tgl_Pemotongan_Ppn;
	}
	public void setTgl_Pemotongan_Ppn(Date tgl_Pemotongan_Ppn) {
		this.tgl_Pemotongan_Ppn = tgl_Pemotongan_Ppn;
	}
	public Date getTgl_Pemotongan_Ppnbm() {
		return tgl_Pemotongan_Ppnbm;
	}
	public void setTgl_Pemotongan_Ppnbm(Date tgl_Pemotongan_Ppnbm) {
		this.tgl_Pemotongan_Ppnbm = tgl_Pemotongan_Ppnbm;
	}
	public String getPlatform_Ppn() {
		return platform_Ppn;
	}
	public void setPlatform_Ppn(String platform_Ppn) {
		this.platform_Ppn = platform_Ppn;
	}
	public Timestamp getData_Sent_At() {
		return data_Sent_At;
	}
	public void setData_Sent_At(Timestamp data_Sent_At) {
		this.data_Sent_At = data_Sent_At;
	}
	/**
	 * Unlike its neighbours this field has no second, underscore-named pair.
	 */
	public String getFgHis() {
		return fgHis;
	}
	public void setFgHis(String fgHis) {
		this.fgHis = fgHis;
	}
	
	/**
	 * These duplicate getIdTransaksiPenyerah and setIdTransaksiPenyerah above, writing the same
	 * field.
	 */
	public String getId_Transaksi_Penyerah() {
		return id_Transaksi_Penyerah;
	}
	public void setId_Transaksi_Penyerah(String id_Transaksi_Penyerah) {
		this.id_Transaksi_Penyerah = id_Transaksi_Penyerah;
	}
	public String getId_Transaksi_Penerima() {
		return id_Transaksi_Penerima;
	}
	public void setId_Transaksi_Penerima(String id_Transaksi_Penerima) {
		this.id_Transaksi_Penerima = id_Transaksi_Penerima;
	}
	
			
}
