package id.go.velnozo.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import id.go.velnozo.dbput.domain.Induk;
import id.go.velnozo.dbput.domain.Respon;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MainImpl implements Main {
	/**
	 * The aggregate has no GROUP BY, so it returns one row even when no attachment rows match. nvl
	 * turns the empty sums into 0, but the max date comes back null.
	 */
	private static final String SQL_LAMP3 = "select nvl(sum(dpp),0) dppPut3, nvl(sum(ppn),0) ppnPut3, nvl(sum(ppnbm),0) ppnbmPut3, max(TGL_PEMOTONGAN) MAXTGLPUT3 , count(1) countfakturput3\n"
			+ "            from LAMP_PUT03 where id_spt=? and fg_history=0";
	/**
	 * The left join keeps invoices with status_faktur=0 that have no exclusion row (EXCLUDED_AT
	 * null). Like SQL_LAMP3, it yields a single aggregate row.
	 */
	private static final String SQL_LAMP2 = "select nvl(sum(dpp),0) dppPut2, nvl(sum(ppn),0) ppnPut2, nvl(sum(ppnbm),0) ppnbmPut2  , \n"
			+ "count(1) countFakturPut2 , max(TANGGAL_FAKTUR) maxTglPut2  from (select * from LAMP_PUT02 a "
			+ " left join LAMP_PUT02_EXCLUSION b on \n a.ID_SPT=b.ID_SPT and a.ID_FAKTUR = B.ID_FAKTUR where a.ID_spt=? "
			+ " and status_faktur=0) \n" + "where  EXCLUDED_AT is  null";
	/**
	 * Returns one row per kap, or no rows at all when the SPT has no payments.
	 */
	private static final String SQL_SETORAN = "select kap, nvl(sum(nilai),0) nilai, count(1) jml "
			+ "from setoran where id_Spt=? group by kap";
	/**
	 * Matches on both id and npwp and skips soft-deleted rows, so an id paired with another npwp
	 * counts as not found.
	 */
	private static String SQL_FINDSPT = "select MS_PAJAK, TH_PAJAK,KD_PEMBETULAN_KE  from SPT_1107PUT where id=? and npwp=?"
			+ " and DELETED_AT is null";
	private static String SQL_UPDATESPT = "update spt_1107put set summary_data=? where id=? and npwp=?";

	/**
	 * Expects DB_DJP1107PUT to hold "url;username;password". Any property other than url or
	 * username returns the third part. A value with fewer than three parts makes the array lookup
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public String getPropertiesPut(String property) {
		String db = System.getenv("DB_DJP1107PUT");
		System.out.println("");
		String[] arrOfStr = db.split(";");
		String value = "";
		if ("url".equals(property)) {
			value = arrOfStr[0];
		} else if ("username".equals(property)) {
			value = arrOfStr[1];
		} else {
			value = arrOfStr[2];
		}
		return value;
	}	
	

	/**
	 * Formats the current local time as dd/MM/yyyy HH:mm:ss for Respon timestamps.
	 */
	public String waktu() {
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date date = new Date();
		return dateFormat.format(date);
	}
	@Override
	public Respon SummarySpt(String npwp, Long idSpt) {
		PreparedStatement preparedStatement = null;
		PreparedStatement preparedStatement1 = null;
		PreparedStatement preparedStatement2 = null;
		PreparedStatement preparedStatement3 = null;
		PreparedStatement preparedStatement4 = null;
		ResultSet resultSet = null;
		ResultSet resultSet1 = null;
		ResultSet resultSet2 = null;
		ResultSet resultSet3 = null;
		Induk ind = new Induk();
		// The per-kap totals stay 0 when that kap has no row in the payments result.
		long nilai221 = 0;
		long jml221 = 0;

		long nilai211 = 0;
		long jml211 = 0;

		long nilai219 = 0;
		long jml219 = 0;

		long nilai229 = 0;
		long jml229 = 0;
		Respon res = new Respon();
		//cek komponen database
		Connection conn = null;
		try {
			conn = DriverManager.getConnection(getPropertiesPut("url"),
					getPropertiesPut("username"), getPropertiesPut("password"));
		} catch (SQLException ex) {
			Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE,
					"Error create connection FindSpt:2 =" + idSpt + "==" + ex);
			System.out.println("ex=" + ex.toString());
			res.setStatus("error");
			res.setMessage(String.format("SummarySpt SQL State: %s\n%s", ex.getSQLState(), ex.getMessage()));
			res.setNpwp(npwp);
			res.setIdSpt(idSpt.toString());
			return res;
		}

		try {
			preparedStatement = conn.prepareStatement(SQL_FINDSPT);
			preparedStatement1 = conn.prepareStatement(SQL_SETORAN);
			preparedStatement2 = conn.prepareStatement(SQL_LAMP2);
			preparedStatement3 = conn.prepareStatement(SQL_LAMP3);			
			preparedStatement4 = conn.prepareStatement(SQL_UPDATESPT);
			// Only the lookup query binds npwp. The update parameters are bound later, once the
			// JSON exists.
			preparedStatement.setLong(1, idSpt);
			preparedStatement.setString(2, npwp);
			preparedStatement1.setLong(1, idSpt);
			preparedStatement2.setLong(1, idSpt);
			preparedStatement3.setLong(1, idSpt);

			resultSet = preparedStatement.executeQuery();
			// isBeforeFirst is false for an empty result. That path reports "SPT Tidak Ditemukan"
			// with processed and total 0 and runs no other query.
			if (!resultSet.isBeforeFirst()) {
				// empty resultset
				res.setStatus("error");
				res.setMessage("SPT Tidak Ditemukan");	
				res.setNpwp(npwp);
				res.setIdSpt(idSpt.toString());
				res.setProcessed("0");
				res.setTotalData("0");				
				res.setTimestamp(waktu());								
			} else {
				// If several rows match, the last row's values win.
				while (resultSet.next()) {
					ind.setMasaPjk(resultSet.getString("MS_PAJAK"));
					ind.setTahunPjk(resultSet.getString("TH_PAJAK"));
					ind.setNoPembetulan(resultSet.getString("KD_PEMBETULAN_KE"));
				}
				resultSet1 = preparedStatement1.executeQuery();
				resultSet2 = preparedStatement2.executeQuery();
				resultSet3 = preparedStatement3.executeQuery();
				if (!resultSet1.isBeforeFirst()) {
					// empty resultset				
		          ind.setJmlSspPpn(BigDecimal.ZERO);	
		          ind.setNilaiSspPpn(BigDecimal.ZERO);	
		          ind.setJmlSspPpnBm(BigDecimal.ZERO);	
		          ind.setNilaiSspPpnBm(BigDecimal.ZERO);	
				} else {
					// Each row is checked against four kap codes, and rows with any other kap are
					// ignored. For example, 411211 (nilai 1000, jml 2) plus 411219 (nilai 500, jml
					// 1) gives nilaiSspPpn 1500 and jmlSspPpn 3. 411221 and 411229 feed the PpnBm
					// totals the same way.
					while (resultSet1.next()) {
						if ("411221".equals(resultSet1.getString("KAP"))) {
							nilai221 = resultSet1.getLong("NILAI");
							jml221 = resultSet1.getLong("JML");
						}
						if ("411229".equals(resultSet1.getString("KAP"))) {
							nilai229 = resultSet1.getLong("NILAI");
							jml229 = resultSet1.getLong("JML");
						}
						if ("411211".equals(resultSet1.getString("KAP"))) {
							nilai211 = resultSet1.getLong("NILAI");
							jml211 = resultSet1.getLong("JML");
						}
						if ("411219".equals(resultSet1.getString("KAP"))) {
							nilai219 = resultSet1.getLong("NILAI");
							jml219 = resultSet1.getLong("JML");
						}
					}
		          ind.setNilaiSspPpn(BigDecimal.valueOf(nilai211+nilai219));
		          ind.setJmlSspPpn(BigDecimal.valueOf(jml211+jml219));	
		          ind.setNilaiSspPpnBm(BigDecimal.valueOf(nilai221+nilai229));
		          ind.setJmlSspPpnBm(BigDecimal.valueOf(jml221+jml229));	
			
				}
				if (!resultSet2.isBeforeFirst()) {
					// empty resultset
		          ind.setDppPut2(BigDecimal.ZERO);	
		          ind.setPpnPut2(BigDecimal.ZERO);
		          ind.setPpnBmPut2(BigDecimal.ZERO);
		          ind.setCountFakturPut2(BigDecimal.ZERO);
		          ind.setMaxTglPut2("");	
				} else {
					while (resultSet2.next()) {
		          ind.setDppPut2(resultSet2.getBigDecimal("DPPPUT2"));	
		          ind.setPpnPut2(resultSet2.getBigDecimal("PPNPUT2"));
		          ind.setPpnBmPut2(resultSet2.getBigDecimal("PPNBMPUT2"));
		          ind.setCountFakturPut2(resultSet2.getBigDecimal("COUNTFAKTURPUT2"));
		          // Because the query returns one row, this else branch is the usual path. A null
		          // max date is stored as "" so the field still appears in the JSON, since Gson
		          // omits nulls by default.
		          if (resultSet2.getString("MAXTGLPUT2") != null){
			          ind.setMaxTglPut2(resultSet2.getString("MAXTGLPUT2"));	
		          }else{
			          ind.setMaxTglPut2("");	
		          }
			
					}
				}
				// The totals, the JSON and the update all sit inside this else branch, so they run
				// only when the LAMP_PUT03 query returns a row.
				if (!resultSet3.isBeforeFirst()) {
					// empty resultset
		          ind.setDppPut3(BigDecimal.ZERO);	
		          ind.setPpnPut3(BigDecimal.ZERO);
		          ind.setPpnBmPut3(BigDecimal.ZERO);
		          ind.setCountFakturPut3(BigDecimal.ZERO);
		          ind.setMaxTglPut3("");	
				} else {
					while (resultSet3.next()) {
	          ind.setDppPut3(resultSet3.getBigDecimal("DPPPUT3"));	
	          ind.setPpnPut3(resultSet3.getBigDecimal("PPNPUT3"));
	          ind.setPpnBmPut3(resultSet3.getBigDecimal("PPNBMPUT3"));
	          ind.setCountFakturPut3(resultSet3.getBigDecimal("COUNTFAKTURPUT3"));
	          if (resultSet3.getString("MAXTGLPUT3") != null){
		          ind.setMaxTglPut3(resultSet3.getString("MAXTGLPUT3"));	
	          }else{
		          ind.setMaxTglPut3("");	
	          }

					}


					
		          ind.setNpwp(npwp);	
		          // The getters here are non-null because nvl guarantees sums. For example,
		          // ppnPut2 100 and ppnPut3 50 give ppnDipungut 150. ppnBmPut2 10 and ppnBmPut3 0
		          // give ppnBmDipungut 10, and nilaiDipungut is then 160.
		          ind.setPpnDipungut(ind.getPpnPut2().add(ind.getPpnPut3()));	
		          ind.setPpnBmDipungut(ind.getPpnBmPut2().add(ind.getPpnBmPut3()));	
		          ind.setNilaiDipungut(ind.getPpnDipungut().add(ind.getPpnBmDipungut()));	
      				// createdAt is never set, so Gson leaves it out of the stored JSON.
      				Gson gson = new GsonBuilder().setPrettyPrinting().create();
					preparedStatement4.setString(1, gson.toJson(ind));
					preparedStatement4.setLong(2, idSpt);
					preparedStatement4.setString(3, npwp);
					// An update failure is caught here, so processed and totalData are still set
					// to 1 and the timestamp is still written. If no row is updated, the status
					// stays null.
					try {							
						int cek = preparedStatement4.executeUpdate();
						if (cek> 0){
							res.setStatus("finished");
							res.setMessage("Berhasil update SPT");	
						}
					} catch (Exception e) {
						res.setStatus("error");
						res.setMessage(e.toString());	
					}									
					res.setProcessed("1");				
					res.setTotalData("1");				
				}
			}
 			// Statements are closed only on this path. The connection is closed again in finally,
 			// and per JDBC, closing an already closed Connection has no effect.
 			preparedStatement.close();
            preparedStatement1.close();
            preparedStatement2.close();
            preparedStatement3.close();
            preparedStatement4.close();
				conn.close();
				res.setTimestamp(waktu());										
		} catch (SQLException ex) {
			res.setStatus("error");
			res.setMessage(String.format("SummarySpt SQL State: %s\n%s",
					ex.getSQLState(), ex.getMessage()));			
			System.err.format("SummarySpt SQL State: %s\n%s",
					ex.getSQLState(), ex.getMessage());
			Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE, null, ex);

		} finally {
			// Runs on every path after the connection opens, including after an SQLException.
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException ex) {
				Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE,
						null, ex);
				System.out.println("ex=" + ex.toString());
			}
		}	
       
		// Set on every path after a connection is made, including after an SQLException.
		res.setNpwp(npwp);	
		res.setIdSpt(idSpt.toString());	
		return res;
	}	
	@Override
	public void ToDo(String npwp, Long idSpt) {
	      // Plain Gson prints compact JSON and omits any Respon field left null.
	      Respon res = SummarySpt(npwp,idSpt);

	      System.out.println(new Gson().toJson(res));

	}
	   
}
