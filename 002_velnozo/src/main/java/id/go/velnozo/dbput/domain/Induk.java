package id.go.velnozo.dbput.domain;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Summary of one SPT, built by SummarySpt and stored by Gson as JSON in summary_data. Field names
 * are the JSON keys, so renaming a field changes the stored data.
 */
public class Induk{
    private String npwp;
	/**
	 * Period, year and correction number are copied as strings from MS_PAJAK, TH_PAJAK and
	 * KD_PEMBETULAN_KE.
	 */
	private String masaPjk;
	private String tahunPjk;
	private String noPembetulan;
	
	//kesimpulan
	private BigDecimal ppnDipungut;
	/**
	 * ppnDipungut is ppnPut2 + ppnPut3, this one is ppnBmPut2 + ppnBmPut3, and nilaiDipungut is
	 * their sum. For example, PPN 100 + 50 and PPnBM 20 + 0 give 150, 20 and 170.
	 */
	private BigDecimal ppnBmDipungut;
	private BigDecimal nilaiDipungut;
	/**
	 * nilaiSspPpn and jmlSspPpn add the setoran total and row count for KAP 411211 and 411219. The
	 * PpnBm pair uses 411221 and 411229.
	 */
	private BigDecimal nilaiSspPpn;
	private BigDecimal jmlSspPpn;
	private BigDecimal nilaiSspPpnBm;
	private BigDecimal jmlSspPpnBm;	
	
	//LAMP PUT02
	private BigDecimal dppPut2;
	private BigDecimal ppnPut2;
	private BigDecimal ppnBmPut2;
	/**
	 * Holds count(1) of the matched rows, so it is 0, not null, when nothing matches.
	 */
	private BigDecimal countFakturPut2;
	/**
	 * Latest TANGGAL_FAKTUR as returned by getString, or "" when no row matched.
	 */
	private String maxTglPut2;
	
	//LAMP PUT03
	private BigDecimal dppPut3;
	private BigDecimal ppnPut3;
	private BigDecimal ppnBmPut3;
	private BigDecimal countFakturPut3;
	private String maxTglPut3;
	
	/**
	 * Gson omits null fields by default, so this key is absent from the stored JSON unless a value
	 * is set.
	 */
	private Date createdAt;
	/**
	 * @return the npwp
	 */
	public String getNpwp() {
		return npwp;
	}
	/**
	 * @param npwp the npwp to set
	 */
	public void setNpwp(String npwp) {
		this.npwp = npwp;
	}
	/**
	 * @return the masaPjk
	 */
	public String getMasaPjk() {
		return masaPjk;
	}
	/**
	 * @param masaPjk the masaPjk to set
	 */
	public void setMasaPjk(String masaPjk) {
		this.masaPjk = masaPjk;
	}
	/**
	 * @return the tahunPjk
	 */
	public String getTahunPjk() {
		return tahunPjk;
	}
	/**
	 * @param tahunPjk the tahunPjk to set
	 */
	public void setTahunPjk(String tahunPjk) {
		this.tahunPjk = tahunPjk;
	}
	/**
	 * @return the noPembetulan
	 */
	public String getNoPembetulan() {
		return noPembetulan;
	}
	/**
	 * @param noPembetulan the noPembetulan to set
	 */
	public void setNoPembetulan(String noPembetulan) {
		this.noPembetulan = noPembetulan;
	}
	/**
	 * @return the ppnDipungut
	 */
	public BigDecimal getPpnDipungut() {
		return ppnDipungut;
	}
	/**
	 * @param ppnDipungut the ppnDipungut to set
	 */
	public void setPpnDipungut(BigDecimal ppnDipungut) {
		this.ppnDipungut = ppnDipungut;
	}
	/**
	 * @return the ppnBmDipungut
	 */
	public BigDecimal getPpnBmDipungut() {
		return ppnBmDipungut;
	}
	/**
	 * @param ppnBmDipungut the ppnBmDipungut to set
	 */
	public void setPpnBmDipungut(BigDecimal ppnBmDipungut) {
		this.ppnBmDipungut = ppnBmDipungut;
	}
	/**
	 * @return the jmlSspPpn
	 */
	public BigDecimal getJmlSspPpn() {
		return jmlSspPpn;
	}
	/**
	 * @param jmlSspPpn the jmlSspPpn to set
	 */
	public void setJmlSspPpn(BigDecimal jmlSspPpn) {
		this.jmlSspPpn = jmlSspPpn;
	}
	/**
	 * @return the jmlSspPpnBm
	 */
	public BigDecimal getJmlSspPpnBm() {
		return jmlSspPpnBm;
	}
	/**
	 * @param jmlSspPpnBm the jmlSspPpnBm to set
	 */
	public void setJmlSspPpnBm(BigDecimal jmlSspPpnBm) {
		this.jmlSspPpnBm = jmlSspPpnBm;
	}
	/**
	 * @return the dppPut2
	 */
	public BigDecimal getDppPut2() {
		return dppPut2;
	}
	/**
	 * @param dppPut2 the dppPut2 to set
	 */
	public void setDppPut2(BigDecimal dppPut2) {
		this.dppPut2 = dppPut2;
	}
	/**
	 * @return the ppnPut2
	 */
	public BigDecimal getPpnPut2() {
		return ppnPut2;
	}
	/**
	 * @param ppnPut2 the ppnPut2 to set
	 */
	public void setPpnPut2(BigDecimal ppnPut2) {
		this.ppnPut2 = ppnPut2;
	}
	/**
	 * @return the ppnBmPut2
	 */
	public BigDecimal getPpnBmPut2() {
		return ppnBmPut2;
	}
	/**
	 * @param ppnBmPut2 the ppnBmPut2 to set
	 */
	public void setPpnBmPut2(BigDecimal ppnBmPut2) {
		this.ppnBmPut2 = ppnBmPut2;
	}
	/**
	 * @return the countFakturPut2
	 */
	public BigDecimal getCountFakturPut2() {
		return countFakturPut2;
	}
	/**
	 * @param countFakturPut2 the countFakturPut2 to set
	 */
	public void setCountFakturPut2(BigDecimal countFakturPut2) {
		this.countFakturPut2 = countFakturPut2;
	}
	/**
	 * @return the maxTglPut2
	 */
	public String getMaxTglPut2() {
		return maxTglPut2;
	}
	/**
	 * @param maxTglPut2 the maxTglPut2 to set
	 */
	public void setMaxTglPut2(String maxTglPut2) {
		this.maxTglPut2 = maxTglPut2;
	}
	/**
	 * @return the dppPut3
	 */
	public BigDecimal getDppPut3() {
		return dppPut3;
	}
	/**
	 * @param dppPut3 the dppPut3 to set
	 */
	public void setDppPut3(BigDecimal dppPut3) {
		this.dppPut3 = dppPut3;
	}
	/**
	 * @return the ppnPut3
	 */
	public BigDecimal getPpnPut3() {
		return ppnPut3;
	}
	/**
	 * @param ppnPut3 the ppnPut3 to set
	 */
	public void setPpnPut3(BigDecimal ppnPut3) {
		this.ppnPut3 = ppnPut3;
	}
	/**
	 * @return the ppnBmPut3
	 */
	public BigDecimal getPpnBmPut3() {
		return ppnBmPut3;
	}
	/**
	 * @param ppnBmPut3 the ppnBmPut3 to set
	 */
	public void setPpnBmPut3(BigDecimal ppnBmPut3) {
		this.ppnBmPut3 = ppnBmPut3;
	}
	/**
	 * @return the countFakturPut3
	 */
	public BigDecimal getCountFakturPut3() {
		return countFakturPut3;
	}
	/**
	 * @param countFakturPut3 the countFakturPut3 to set
	 */
	public void setCountFakturPut3(BigDecimal countFakturPut3) {
		this.countFakturPut3 = countFakturPut3;
	}
	/**
	 * @return the maxTglPut3
	 */
	public String getMaxTglPut3() {
		return maxTglPut3;
	}
	/**
	 * @param maxTglPut3 the maxTglPut3 to set
	 */
	public void setMaxTglPut3(String maxTglPut3) {
		this.maxTglPut3 = maxTglPut3;
	}
	/**
	 * @return the createdAt
	 */
	public Date getCreatedAt() {
		return createdAt;
	}
	/**
	 * @param createdAt the createdAt to set
	 */
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
	/**
	 * @return the nilaiDipungut
	 */
	public BigDecimal getNilaiDipungut() {
		return nilaiDipungut;
	}
	/**
	 * @param nilaiDipungut the nilaiDipungut to set
	 */
	public void setNilaiDipungut(BigDecimal nilaiDipungut) {
		this.nilaiDipungut = nilaiDipungut;
	}
	/**
	 * @return the nilaiSspPpn
	 */
	public BigDecimal getNilaiSspPpn() {
		return nilaiSspPpn;
	}
	/**
	 * @param nilaiSspPpn the nilaiSspPpn to set
	 */
	public void setNilaiSspPpn(BigDecimal nilaiSspPpn) {
		this.nilaiSspPpn = nilaiSspPpn;
	}
	/**
	 * @return the nilaiSspPpnBm
	 */
	public BigDecimal getNilaiSspPpnBm() {
		return nilaiSspPpnBm;
	}
	/**
	 * @param nilaiSspPpnBm the nilaiSspPpnBm to set
	 */
	public void setNilaiSspPpnBm(BigDecimal nilaiSspPpnBm) {
		this.nilaiSspPpnBm = nilaiSspPpnBm;
	}
	
}
