/*
 * Builds the LAMP_PUT03 attachment rows for one SPT by copying transaction data from a second
 * database. BatchLoad drives the run. FindSpt checks that the SPT exists for the NPWP and is
 * neither deleted nor submitted, removes its existing attachment rows, and returns its tax year
 * and month packed into a message. FindPut3 then lists every version of each transaction that has
 * a PPN or PPNBM cut in that month and year; for each version it fetches the detail rows with
 * getDataApiPihakLain and writes them with InsertLamp3. Each method opens and closes its own JDBC
 * connection and reads the connection details from environment variables on every call, so calls
 * share only the SQL constants. Progress and results travel as Respon objects, printed to standard
 * output as JSON.
 */
package id.go.velnozo.services;

import com.google.gson.Gson;

import id.go.velnozo.dbpihaklain.domain.DataPut3;
import id.go.velnozo.dbpihaklain.domain.PutPihakLain;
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
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;

public class MainImpl implements Main {

    
    /**
     * Detail query in Oracle SQL for one transaction ID in the other-party database. The inner
     * join on the 'penjual' party drops a transaction that has no seller. The buyer ('pembeli' or
     * 'dipungut'), PPN object, PPNBM object and summed HARGA_TOTAL are left joins, so each
     * seller–buyer pair yields one row and missing parts come back null, or 0 for the amounts. A
     * status of 'del' forces DPP, PPN and PPNBM to 0. The three listed platforms get the fixed
     * KETERANGAN text and all others the ELSE value. Column aliases must match PutPihakLain
     * property names for BeanListHandler to fill them.
     */
    private static String SQL_SELECT_PIHAKLAIN = "SELECT\n" +
            "                T.NPWP npwpPemungut,\n" +
            "            PT_PENYERAH.nama_Penyerah namaPenyerah,\n" +
            "            PT_PENYERAH.jenis_Id_Penyerah jenisIdPenyerah,\n" +
            "                PT_PENYERAH.id_Penyerah idPenyerah,\n" +
            "                PT_PENYERAH.id_Transaksi_Penyerah idTransaksiPenyerah,\n" +
            "                PT_PENERIMA.id_Transaksi_Penerima idTransaksiPenerima,\n" +
            "                PT_PENERIMA.nama_Penerima namaPenerima,\n" +
            "                PT_PENERIMA.jenis_Id_Penerima jenisIdPenerima,\n" +
            "                PT_PENERIMA.id_Penerima idPenerima,\n" +
            "                T.NO_DOK noDok,\n" +
            "                T.TGL_DOK tglDok,\n" +
            "            OT_PPN.KODE_OBJEK_PAJAK KOP,\n" +
            "                CASE T.STATUS\n" +
            "                    WHEN 'del' THEN 0\n" +
            "                    ELSE nvl(BDJ.DPP,0)\n" +
            "                END DPP,\n" +
            "                CASE T.STATUS\n" +
            "                    WHEN 'del' THEN 0\n" +
            "                    ELSE NVL(OT_PPN.PAJAK,0)\n" +
            "                END PPN,\n" +
            "                    CASE T.STATUS\n" +
            "                    WHEN 'del' THEN 0\n" +
            "                    ELSE nvl(OT_PPNBM.PAJAK,0)\n" +
            "                END PPNBM,\n" +
            "            CASE OT_PPN.PLATFORM\n" +
            "                    WHEN 'pl_lkpp' THEN 'PMK-58/2022'\n" +
            "                    WHEN 'pl_siplah' THEN 'PMK-58/2022'\n" +
            "                    WHEN 'pl_crypto' THEN 'PMK-58/2022'\n" +
            "                    ELSE ''\n" +
            "                END KETERANGAN, \n" +
            "            OT_PPN.TGL_PEMOTONGAN tglPemotonganPpn,\n" +
            "            OT_PPNBM.TGL_PEMOTONGAN tglPemotonganPpnbm,\n" +
            "            OT_PPN.PLATFORM platformPpn,\n" +
            "            T.STATUS,\n" +
            "            T.CREATED_AT dataSentAt,\n" +
            "            EXTRACT(MONTH FROM OT_PPN.TGL_PEMOTONGAN) masappn,\n" +
            "            EXTRACT(YEAR FROM OT_PPN.TGL_PEMOTONGAN) tahunppn, \n" +
            "            EXTRACT(MONTH FROM OT_PPNBM.TGL_PEMOTONGAN) masappnbm,\n" +
            "            EXTRACT(YEAR FROM OT_PPNBM.TGL_PEMOTONGAN) tahunppnbm             \n" +
            "             FROM TRANSAKSI T \n" +
            "            JOIN\n" +
            "            (\n" +
            "                SELECT \n" +
            "                    ID_TRANSAKSI ID_TRANSAKSI_PENYERAH,\n" +
            "                    NAMA NAMA_PENYERAH, \n" +
            "                    NOMOR_ID ID_PENYERAH,\n" +
            "                    JENIS_ID JENIS_ID_PENYERAH\n" +
            "                FROM PIHAK_TRANSAKSI\n" +
            "                WHERE SEBAGAI='penjual'\n" +
            "            ) PT_PENYERAH\n" +
            "            ON PT_PENYERAH.ID_TRANSAKSI_PENYERAH = T.ID \n" +
            "            LEFT JOIN\n" +
            "            (\n" +
            "                SELECT \n" +
            "                    ID_TRANSAKSI ID_TRANSAKSI_PENERIMA,\n" +
            "                    NAMA NAMA_PENERIMA, \n" +
            "                    NOMOR_ID ID_PENERIMA,\n" +
            "                    JENIS_ID JENIS_ID_PENERIMA\n" +
            "                FROM PIHAK_TRANSAKSI\n" +
            "                WHERE SEBAGAI IN ('pembeli', 'dipungut')\n" +
            "            ) PT_PENERIMA\n" +
            "            ON PT_PENERIMA.ID_TRANSAKSI_PENERIMA = T.ID \n" +
            "            LEFT JOIN\n" +
            "            (\n" +
            "                SELECT *\n" +
            "                FROM OBJEK_TRANSAKSI\n" +
            "                WHERE KODE_OBJEK_PAJAK = 'ppn'\n" +
            "            ) OT_PPN\n" +
            "            ON OT_PPN.ID_TRANSAKSI = T.ID\n" +
            "            LEFT JOIN\n" +
            "            (\n" +
            "                SELECT *\n" +
            "                FROM OBJEK_TRANSAKSI\n" +
            "                WHERE KODE_OBJEK_PAJAK = 'ppnbm'\n" +
            "            ) OT_PPNBM\n" +
            "            ON OT_PPNBM.ID_TRANSAKSI = T.ID\n" +
            "            LEFT JOIN\n" +
            "            (\n" +
            "            SELECT ID_TRANSAKSI, SUM(HARGA_TOTAL) DPP FROM BARANG_DAN_JASA GROUP BY ID_TRANSAKSI\n" +
            "            ) BDJ\n" +
            "            ON BDJ.ID_TRANSAKSI=T.ID\n" +
            "            WHERE\n" +
            "           T.ID=?";


    /**
     * Nineteen placeholders, bound in this column order by InsertLamp3; ID_SPT ties every row to
     * the SPT whose old rows FindSpt deleted.
     */
    private final static String SQL_INSERT = "INSERT INTO LAMP_PUT03 (ID_SPT, NAMA_PENYERAH, JENIS_ID_PENYERAH, ID_PENYERAH,  NAMA_PENERIMA, JENIS_ID_PENERIMA, ID_PENERIMA, NO_DOK, TGL_DOK, FG_HISTORY, DPP, PPN, PPNBM, KETERANGAN, TGL_PEMOTONGAN, PLATFORM, STATUS, DATA_SENT_AT,REV_NO)  VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Oracle accepts DELETE without FROM. FindSpt runs this before any new rows are inserted, so a
     * rerun for the same SPT replaces its attachment rather than adding to it.
     */
    private final static String SQL_DELETE = "DELETE LAMP_PUT03 WHERE ID_SPT=?";

/**
 * Matches only an SPT that belongs to the given NPWP and has neither DELETED_AT nor SUBMITTED_AT
 * set, so deleted or submitted returns are reported as not found and left untouched.
 */
private static String SQL_SELECT_FINDSPT = "select MS_PAJAK, TH_PAJAK  from SPT_1107PUT where id=? and npwp=? and DELETED_AT is null and SUBMITTED_AT is null";

  /**
   * Returns one part of DB_PIHAK_LAIN, which must hold url, username and password in that order,
   * separated by semicolons. "url" and "username" pick the first two parts, and any other
   * argument, not only "password", returns the third. If the variable is unset, split is called on
   * null and throws NullPointerException. Fewer than three parts throws
   * ArrayIndexOutOfBoundsException when a missing part is asked for, and a semicolon inside any
   * value shifts the parts.
   */
  public String getPropertiesLain(String property){
     String db = System.getenv("DB_PIHAK_LAIN");
               String[] parts = db.split(";");
                String datab = "";
                if ("url".equals(property)) {
                    datab = parts[0];
                } else if ("username".equals(property)) {
                    datab = parts[1];
                } else {
                    datab = parts[2];
                }
        
     return datab; 
  }
  
  /**
   * Same layout and rules as getPropertiesLain, read from DB_DJP1107PUT, the database holding the
   * SPT and LAMP_PUT03 tables.
   */
  public String getPropertiesPut(String property){
      String db = System.getenv("DB_DJP1107PUT");
                        String[] parts = db.split(";");
                         String datab = "";
                         if ("url".equals(property)) {
                             datab = parts[0];
                         } else if ("username".equals(property)) {
                             datab = parts[1];
                         } else {
                             datab = parts[2];
                         }

     return datab; 
  }

    /**
     * Opens a connection to the other-party database, runs SQL_SELECT_PIHAKLAIN with idTransaksi
     * as its only parameter, and returns the mapped rows. A failed connection or query is logged
     * and returns null, while a transaction with no matching rows returns an empty list; FindPut3
     * treats both the same. The finally block closes the connection whenever one was opened.
     */
    @Override
    public List<PutPihakLain> getDataApiPihakLain(String idTransaksi){
        Connection con = null;
        List<PutPihakLain> putPihakLain = null;
        try {
            try {
                con = DriverManager.getConnection(getPropertiesLain("url"),getPropertiesLain("username"),getPropertiesLain("password"));
            } catch (SQLException ex) {
                Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("getDataApiPihakLain" + ex.toString());
            }

            // con is still null here when getConnection threw, so the query is skipped and null is
            // returned.
            if (con != null) {

        QueryRunner run = new QueryRunner();
        ResultSetHandler<List<PutPihakLain>> h = new BeanListHandler<PutPihakLain>(PutPihakLain.class);
        try {
            // QueryRunner binds idTransaksi to the single placeholder, and BeanListHandler builds
            // one PutPihakLain per result row.
            putPihakLain = run.query(con, SQL_SELECT_PIHAKLAIN, idTransaksi, h);

        } catch (SQLException ex) {
            Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE, null, ex);
           System.out.println("getDataApiPihakLain SQLException " + ex.toString());
        }
            } else {
                System.out.println("Failed to make connection! : apipihaklain");
            }
        } finally {
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException sqlException) {
            System.out.println("Close Put Pihak Lain =" + sqlException.toString());
        }
        }
            return putPihakLain;
        }

        /**
         * Inserts every row of putPihakLain into LAMP_PUT03 for idSpt, tagging each row with the
         * FG_HISTORY and REV_NO of the version it came from. rsCount is the 1-based position of
         * that version in FindPut3's loop and jmlList is the total number of versions; they only
         * shape the report, not the inserts. Each executeUpdate commits on its own under JDBC's
         * default auto-commit, so a failure partway through leaves the earlier rows in place.
         */
        @Override
        public Respon InsertLamp3(List<PutPihakLain> putPihakLain, BigDecimal idSpt, String npwp, int rsCount, int jmlList, String fgHis, String revNo) {
        Respon resInsert = new Respon();
        // try-with-resources closes the statement and connection even when a bind or insert
        // throws; the explicit close calls below run only on success.
        try  (Connection conn = DriverManager.getConnection(getPropertiesPut("url"),getPropertiesPut("username"),getPropertiesPut("password"));
             PreparedStatement preparedStatement = conn.prepareStatement(SQL_INSERT)) {
            // An empty list never reaches the insert loop and is reported as error "data PUT tidak
            // ada" with both counts at 0.
            if (putPihakLain.size() > 0) {
                for (int i = 0; i < putPihakLain.size(); i++) {
                    preparedStatement.setBigDecimal(1, idSpt);
                    preparedStatement.setString(2, putPihakLain.get(i).getNamaPenyerah());
                    preparedStatement.setString(3, putPihakLain.get(i).getJenisIdPenyerah());
                    preparedStatement.setString(4, putPihakLain.get(i).getIdPenyerah());
                    preparedStatement.setString(5, putPihakLain.get(i).getNamaPenerima());
                    preparedStatement.setString(6, putPihakLain.get(i).getJenisIdPenerima());
                    preparedStatement.setString(7, putPihakLain.get(i).getIdPenerima());
                    preparedStatement.setString(8, putPihakLain.get(i).getNoDok());
                    preparedStatement.setDate(9, putPihakLain.get(i).getTglDok());
                    // fgHis and revNo arrive as strings from FindPut3's query ('0' or '1', and the
                    // row number). A value that is not an integer throws NumberFormatException,
                    // which the generic handler below catches. The same two values are bound for
                    // every row of this call.
                    preparedStatement.setInt(10,Integer.parseInt(fgHis));
                    preparedStatement.setBigDecimal(11, putPihakLain.get(i).getDpp());
                    preparedStatement.setBigDecimal(12, putPihakLain.get(i).getPpn());
                    preparedStatement.setBigDecimal(13, putPihakLain.get(i).getPpnbm());
                    preparedStatement.setString(14, putPihakLain.get(i).getKeterangan());
                    preparedStatement.setDate(15, putPihakLain.get(i).getTglPemotonganPpn());
                    preparedStatement.setString(16, putPihakLain.get(i).getPlatformPpn());
                    preparedStatement.setString(17, putPihakLain.get(i).getStatus());
                    preparedStatement.setTimestamp(18, putPihakLain.get(i).getDataSentAt());
                    preparedStatement.setInt(19,Integer.parseInt(revNo));

                    // Each executeUpdate inserts one row. The statement is reused, and every loop
                    // pass rebinds all nineteen parameters before the next execute.
                    int inserted = preparedStatement.executeUpdate();
                    // The response is rewritten after each row, so after the loop it reflects the
                    // last row. "finished" is chosen when this is the last version of the run.
                    // With three versions, the calls with rsCount 1 and 2 end "running" and print
                    // here, while the call with rsCount 3 ends "finished" and is printed by
                    // FindPut3.
                    if (inserted == 1) {
                        resInsert.setMessage("Berhasil insert data");
                        resInsert.setNpwp(npwp);
                        resInsert.setIdSpt(idSpt.toString());
                        resInsert.setProcessed(String.valueOf(rsCount));
                        resInsert.setTotalData(String.valueOf(jmlList));
                        resInsert.setTimestamp(waktu());
                        if (rsCount == jmlList) {
                            resInsert.setStatus("finished");
                        } else {
                            resInsert.setStatus("running");
                            System.out.println(new Gson().toJson(resInsert));
                        }
                    } else {
                        resInsert.setStatus("error");
                        resInsert.setMessage(": IdTransaksiPenyerah=" + putPihakLain.get(i).getIdTransaksiPenyerah()
                                + ": IdTransaksiPenerima=" + putPihakLain.get(i).getIdTransaksiPenerima() + " :  failed ");
                        resInsert.setNpwp(npwp);
                        resInsert.setIdSpt(idSpt.toString());
                        resInsert.setProcessed(String.valueOf(rsCount));
                        resInsert.setTotalData(String.valueOf(jmlList));
                        resInsert.setTimestamp(waktu());
                        System.out.println(new Gson().toJson(resInsert));
                    }
                }
            } else {
                resInsert.setStatus("error");
                resInsert.setMessage("data PUT tidak ada");
                resInsert.setNpwp(npwp);
                resInsert.setIdSpt(idSpt.toString());
                resInsert.setProcessed(String.valueOf(0));
                resInsert.setTotalData(String.valueOf(0));
                resInsert.setTimestamp(waktu());
            }
            preparedStatement.close();
            conn.close();

        }catch (SQLException e) {
            // Reports the SQL state and message with processed 0 and total equal to the list size,
            // even if some rows were already inserted and committed.
            resInsert.setStatus("error");
            resInsert.setMessage(String.format("InsertLamp3 SQL State: %s\n%s", e.getSQLState(), e.getMessage()));
            resInsert.setNpwp(npwp);
            resInsert.setIdSpt(idSpt.toString());
            resInsert.setProcessed(String.valueOf(0));
            resInsert.setTotalData(String.valueOf(putPihakLain.size()));
            resInsert.setTimestamp(waktu());
        }
        catch (Exception e) {
            e.printStackTrace();
            resInsert.setStatus("error");
            resInsert.setMessage(" InsertLamp3 " + e.toString());
            resInsert.setNpwp(npwp);
            resInsert.setIdSpt(idSpt.toString());
            resInsert.setProcessed(String.valueOf(0));
            resInsert.setTotalData(String.valueOf(putPihakLain.size()));
            resInsert.setTimestamp(waktu());
        }
        return resInsert;
        }

    /**
     * Entry point for one SPT. idSpt must parse as a long, or NumberFormatException escapes from
     * here. Loading starts only on a "running" result from FindSpt, meaning the SPT was found and
     * its old attachment rows were deleted. Any other result is printed as JSON and nothing else
     * happens.
     */
    @Override
    public void BatchLoad(String npwp, String idSpt, String jmlBatch)  {

        Respon fndSpt = FindSpt(npwp,Long.parseLong(idSpt));
        if ("running".equals(fndSpt.getStatus())){
            // FindSpt's message is "Find Spt Tahun/masa " (20 characters) followed by the year and
            // month run together, so characters 20 to 23 are the year and the rest is the month.
            // For 2023 and month 7 the message ends in "20237", giving thPjk "2023" and msPjk "7";
            // for month 12 it ends in "202312", giving "12". This relies on a four-digit year.
            String msPjk = fndSpt.getMessage().substring(24,fndSpt.getMessage().length());
            String thPjk = fndSpt.getMessage().substring(20,24);
            FindPut3(npwp, Long.parseLong(msPjk), Long.parseLong(thPjk), Long.parseLong(idSpt));
        }else {
            System.out.println(new Gson().toJson(fndSpt));
        }
    }

    /**
     * Formats the current time as dd/MM/yyyy HH:mm:ss in the JVM default time zone. The formatter
     * is created per call, so none is shared between calls.
     */
    public String waktu(){
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Checks that the SPT is open for this NPWP. If it is, deletes its LAMP_PUT03 rows and returns
     * status "running" with the tax year and month in the message. No match gives "error" with
     * "SPT not found", and SQL errors give "error" with details. Processed and total are both set
     * to the number of SPT rows found.
     */
    @Override
    public Respon FindSpt(String npwp, Long idSpt){
        long jmlCek = 0;
        long msPjk = 0;
        long thPjk = 0;
        Respon res = new Respon();
        Connection conn = null;
             // On failure conn stays null and the status is set to error. The next block then
             // throws when it calls prepareStatement on null, and its generic catch replaces this
             // message.
             try {
                   conn = DriverManager.getConnection(getPropertiesPut("url"),getPropertiesPut("username"),getPropertiesPut("password"));
            } catch (SQLException ex) {
                 Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE, null, ex);
             res.setStatus("error");
             res.setMessage(String.format("FindSpt SQL State: %s\n%s", ex.getSQLState(), ex.getMessage()));


             }
        try {
            PreparedStatement preparedStatement = conn.prepareStatement(SQL_SELECT_FINDSPT);
            // Both statements are prepared on the same connection up front; the delete runs only
            // when the SPT is found.
            PreparedStatement preparedDelStatement = conn.prepareStatement(SQL_DELETE);

            preparedStatement.setLong(1, idSpt);
            preparedStatement.setString(2, npwp);

            ResultSet resultSet = preparedStatement.executeQuery();
            // isBeforeFirst is false only when the result set has no rows, which separates "not
            // found" from a match before any row is read.
            if (!resultSet.isBeforeFirst()) {
              res.setStatus("error");
              res.setMessage("SPT not found");
                jmlCek = 0;
            } else {
             while (resultSet.next()) {
                    msPjk = resultSet.getLong("MS_PAJAK");
                    thPjk = resultSet.getLong("TH_PAJAK");
                 // When more than one row matches, the loop keeps the year and month of the last
                 // one. getRow leaves jmlCek at that row's number, which equals the row count.
                 jmlCek = resultSet.getRow();
                 }

                // The delete runs before any new attachment rows are written, which happens
                // through separate connections later. If FindPut3 then finds nothing or fails, the
                // SPT is left with no LAMP_PUT03 rows.
                preparedDelStatement.setLong(1,idSpt);
                preparedDelStatement.executeUpdate();

                res.setStatus("running");
                // Concatenates two longs with no separator, so 2023 and 7 give "20237"; BatchLoad
                // splits this back by character position.
                res.setMessage("Find Spt Tahun/masa " + thPjk + msPjk );
            }
            preparedStatement.close();
            conn.close();

        } catch (SQLException e) {
            res.setStatus("error");
            res.setMessage(String.format("FindSpt SQL State: %s\n%s", e.getSQLState(), e.getMessage()));


        }
        catch (Exception e) {
            e.printStackTrace();
            res.setStatus("error");
            res.setMessage(" FindSpt " + idSpt + " + idSpt  == " +e.toString());
        }
        finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE, null, ex);
              res.setStatus("error");
              res.setMessage(" FindSpt " + idSpt + " + idSpt  == " +ex.toString());
            }
        }

        // These fields are set after the try, catch and finally, so every result carries them,
        // error results included.
        res.setNpwp(npwp);
        res.setIdSpt(idSpt.toString());
        res.setProcessed(String.valueOf(jmlCek));
        res.setTotalData(String.valueOf(jmlCek));
        res.setTimestamp(waktu());

        return res;

    }

    /**
     * Lists the transaction versions for the NPWP whose PPN or PPNBM was cut in month msPjk of
     * year thPjk. Then, one version at a time, it loads their details and inserts them for idSpt.
     * Returns and prints the Respon of the last version handled, or an error when no version
     * matches or a query fails.
     */
    @Override
    public Respon FindPut3(String npwp, Long msPjk, Long thPjk, Long idSpt){
        Respon resPut3 = new Respon();
        int jmlCek = 0;

        List<DataPut3> dt3 = null;
        Connection conn = null;


        // A failed connection leaves conn null and an error in resPut3. The query below then
        // fails, and one of the catches replaces this message.
        try {
            conn = DriverManager.getConnection(getPropertiesLain("url"),getPropertiesLain("username"),getPropertiesLain("password"));

        } catch (SQLException ex) {
            Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE, "Error create connection FindPut3:2 =" + npwp + "==" + ex);

            resPut3.setStatus("error");
            resPut3.setMessage(" FindPut3 " + idSpt + " + idSpt  == " +ex.toString());
        }

    try  {

        QueryRunner run = new QueryRunner();
        ResultSetHandler<List<DataPut3>> handler = new BeanListHandler<DataPut3>(DataPut3.class);

        // Each inner select collects the ID_DARI_CLIENT values that have a PPN (first branch) or
        // PPNBM (second branch) object cut in the period. It then numbers all TRANSAKSI rows
        // sharing each client ID from newest to oldest, across all those rows and not only the
        // ones cut in the period. DECODE turns number 1 into fghistory '0' and any older version
        // into '1', and revno is the number itself. Three versions give ('0', 1), ('1', 2), ('1',
        // 3). UNION collapses rows that both branches return identically, as when a client ID has
        // both PPN and PPNBM.
        dt3= run.query(conn,  "SELECT  id,  " +
                        "decode(r, 1, '0', '1') as fghistory, r as revno " +
                                "from " +
                                        "(SELECT /*+ PARALLEL(TRANSAKSI,8) */    TRANSAKSI.ID,    " +
                                        "ROW_NUMBER() OVER(PARTITION BY ID_DARI_CLIENT ORDER BY CREATED_AT DESC) R " +
                                        "FROM TRANSAKSI WHERE " +
                                        "ID_DARI_CLIENT IN (    " +
                                                "SELECT ID_DARI_CLIENT FROM OBJEK_TRANSAKSI OT " +
                                                "    JOIN TRANSAKSI T " +
                                                "    ON T.ID= OT.ID_TRANSAKSI " +
                                                "    WHERE NPWP=? " +
                                                "    and KODE_OBJEK_PAJAK ='ppn' " +
                                                "   AND EXTRACT(MONTH FROM TGL_PEMOTONGAN)=? " +
                                                "  AND EXTRACT(YEAR FROM TGL_PEMOTONGAN)=? " +
                                                "    GROUP BY ID_DARI_CLIENT    " +
                                                ")   " +
                                    " union SELECT /*+ PARALLEL(TRANSAKSI,8) */   " +
                                        " TRANSAKSI.ID, " +
                                        "    ROW_NUMBER() OVER(PARTITION BY ID_DARI_CLIENT ORDER BY CREATED_AT DESC) R "  +
                                        " FROM TRANSAKSI WHERE " +
                                        "ID_DARI_CLIENT IN (    SELECT ID_DARI_CLIENT FROM OBJEK_TRANSAKSI OT " +
                                            "    JOIN TRANSAKSI T " +
                                            "     ON T.ID= OT.ID_TRANSAKSI " +
                                            "    WHERE NPWP=? " +
                                            "  and KODE_OBJEK_PAJAK ='ppnbm' " +
                                            "    AND EXTRACT(MONTH FROM TGL_PEMOTONGAN)=? " +
                                            "    AND EXTRACT(YEAR FROM TGL_PEMOTONGAN)=? " +
                                            "    GROUP BY ID_DARI_CLIENT    " +
                                        ")    " +
                                ") " , handler, npwp, msPjk, thPjk, npwp, msPjk, thPjk);


        String idtransaksi=null;
        String fgHis=null;
        String revno=null;
        int rsCount=0;
        // An empty list reports an error with the period in the message and zero counts, and
        // nothing is inserted.
        if (dt3.isEmpty() || dt3 == null) {
            resPut3.setStatus("error");
            resPut3.setMessage("Data detil tidak ditemukan  NPWP  " + npwp + " Masa/Tahun :"+msPjk +"/"+ thPjk );
            resPut3.setNpwp(npwp);
            resPut3.setIdSpt(idSpt.toString());
            resPut3.setProcessed(String.valueOf(jmlCek));
            resPut3.setTotalData(String.valueOf(jmlCek));
            resPut3.setTimestamp(waktu());
        } else {
           // Versions are handled in the order the query returns them. The query has no ORDER BY,
           // so it does not fix which version comes last and supplies the returned result.
           for (int i=0; i<dt3.size();i++){
                         idtransaksi=dt3.get(i).getId();
                         fgHis= dt3.get(i).getFghistory();
                         revno = dt3.get(i).getRevno();
                         // Each call opens its own connection to the other-party database while
                         // this method's connection stays open. A run with N versions therefore
                         // opens N further connections, one at a time.
                         List<PutPihakLain> dataPihakLain = getDataApiPihakLain(idtransaksi);
                         // 1-based position of this version, passed with dt3.size() so that
                         // InsertLamp3 marks the last version "finished".
                         rsCount = i + 1;
                         // A version whose detail query fails or returns no rows is reported as an
                         // error. The loop still goes on to the next version.
                         if (dataPihakLain != null && dataPihakLain.size() != 0) {
                             // resPut3 is replaced by the object InsertLamp3 returns, so an
                             // earlier version's result survives only if no later version
                             // overwrites it.
                             resPut3 = InsertLamp3(dataPihakLain, new BigDecimal(idSpt), npwp, rsCount, dt3.size(), fgHis, revno);
            } else {
                             // Changes whichever Respon resPut3 currently holds, which may be the
                             // one InsertLamp3 returned for an earlier version.
                             resPut3.setStatus("error");
                resPut3.setMessage("Data detil tidak ditemukan : " + "TRANSAKSI.ID  " + idtransaksi);
                             resPut3.setNpwp(npwp);
                resPut3.setIdSpt(idSpt.toString());
                             resPut3.setProcessed(String.valueOf(rsCount));
                resPut3.setTotalData(String.valueOf(dt3.size()));
                resPut3.setTimestamp(waktu());
            }
        }
        }
        conn.close();
        } catch (SQLException e) {

            // Processed and total keep whatever the last version set, or stay unset if the failure
            // came before the loop.
            resPut3.setStatus("error");
            resPut3.setMessage(String.format("FindPut3 SQL State: %s\n%s", e.getSQLState(), e.getMessage()));
            System.err.format("FindPut3 SQL State: %s\n%s", e.getSQLState(), e.getMessage());

            resPut3.setNpwp(npwp);
            resPut3.setIdSpt(idSpt.toString());
            resPut3.setTimestamp(waktu());
         }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println(" FindPut3 " + idSpt + " + idSpt  == " +e.toString());
            resPut3.setStatus("error");
            resPut3.setMessage(" FindPut3 " + idSpt + " + idSpt  == " +e.toString());
            resPut3.setNpwp(npwp);
            resPut3.setIdSpt(idSpt.toString());
            resPut3.setTimestamp(waktu());
        }
        finally {

            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(MainImpl.class.getName()).log(Level.SEVERE, null, ex);
                resPut3.setStatus("error");
                resPut3.setMessage(" FindPut3 " + idSpt + " + idSpt  == " +ex.toString());
            }

        }
        // Only the final result is printed here. InsertLamp3 has already printed its own
        // intermediate "running" results and any failed-row results.
        System.out.println(new Gson().toJson(resPut3));
        return resPut3;
    }
}
