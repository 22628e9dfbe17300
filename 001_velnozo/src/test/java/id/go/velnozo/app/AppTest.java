/*
 * Runs App.main end to end against two databases rebuilt from SQL scripts before each test: lain
 * holds the transactions, and put holds the SPT returns and their LAMP_PUT03 rows. Each test seeds
 * transactions through transaksi and calls App.main with an npwp and an SPT id while capturing
 * standard output. It then checks the rows App wrote into LAMP_PUT03 and the JSON status object
 * printed on the last output line.
 */
package id.go.velnozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs App.main against the in-memory H2 databases named by the build's environment variables. */
public class AppTest {
	/**
	 * Every seeded SPT uses this npwp, so a transaction with any other npwp is one App must skip.
	 */
	private static final String NPWP = "012345678901234";
	private Connection lain;
	private Connection put;

	@Before
	public void createDatabases() throws SQLException {
		lain = open("DB_PIHAK_LAIN", "../sql/pihaklain.sql");
		put = open("DB_DJP1107PUT", "../sql/put.sql");
		// SPT 1 is an open March 2026 return, SPT 2 is the same period with SUBMITTED_AT set, and
		// SPT 3 is a May return. SPTs 1 and 2 each start with one 'old' LAMP_PUT03 row, which
		// shows whether App replaced or kept them.
		run(put, "INSERT INTO SPT_1107PUT (ID, NPWP, MS_PAJAK, TH_PAJAK) VALUES (1, '" + NPWP + "', 3, 2026)",
				"INSERT INTO SPT_1107PUT (ID, NPWP, MS_PAJAK, TH_PAJAK, SUBMITTED_AT) VALUES (2, '" + NPWP
						+ "', 3, 2026, TIMESTAMP '2026-04-01 00:00:00')",
				"INSERT INTO SPT_1107PUT (ID, NPWP, MS_PAJAK, TH_PAJAK) VALUES (3, '" + NPWP + "', 5, 2026)",
				"INSERT INTO LAMP_PUT03 (ID_SPT, NAMA_PENYERAH) VALUES (1, 'old')",
				"INSERT INTO LAMP_PUT03 (ID_SPT, NAMA_PENYERAH) VALUES (2, 'old')");
	}

	@After
	public void dropDatabases() throws SQLException {
		lain.close();
		put.close();
	}

	@Test
	public void loadsEveryVersionOfTheSptMonthsTransactions() throws SQLException {
		// C1 was sent twice (ids 10 and 11), C2 has a ppnbm deduction only; C3 is another npwp's
		// and C4 is of another month.
		transaksi(10, "C1", NPWP, "2026-03-05 10:00:00", "ppn", 110, "2026-03-05", "pl_other");
		// This second send of C1 has the later created time, and the expected output makes it rev1
		// with fg0, while the earlier D10 becomes rev2 with fg1.
		transaksi(11, "C1", NPWP, "2026-03-06 10:00:00", "ppn", 220, "2026-03-06", "pl_lkpp");
		transaksi(20, "C2", NPWP, "2026-03-10 10:00:00", "ppnbm", 50, "2026-03-10", null);
		transaksi(30, "C3", "999999999999999", "2026-03-10 10:00:00", "ppn", 70, "2026-03-10", null);
		transaksi(40, "C4", NPWP, "2026-04-10 10:00:00", "ppn", 80, "2026-04-10", null);
		// The expected DPP is the sum of a transaction's BARANG_DAN_JASA values: D10 gives 600 +
		// 400 = 1000, D11 gives 2000 and D20 gives 500.
		run(lain, "INSERT INTO BARANG_DAN_JASA VALUES (10, 600)", "INSERT INTO BARANG_DAN_JASA VALUES (10, 400)",
				"INSERT INTO BARANG_DAN_JASA VALUES (11, 2000)", "INSERT INTO BARANG_DAN_JASA VALUES (20, 500)");

		String[] lines = runApp(NPWP, "1").trim().split("\n");

		// No 'old' row remains for SPT 1, and C3 and C4 produce no rows. The pl_lkpp platform adds
		// the KETERANGAN text shown for D11. The ppnbm-only D20 carries its tax in PPNBM, with PPN
		// 0 and a null TGL_PEMOTONGAN.
		assertEquals("D10 Penjual10 NPWP P10 Pembeli10 NIK B10 fg1 rev2 1000 110 0 [] 2026-03-05\n"
				+ "D11 Penjual11 NPWP P11 Pembeli11 NIK B11 fg0 rev1 2000 220 0 [PMK-58/2022] 2026-03-06\n"
				+ "D20 Penjual20 NPWP P20 Pembeli20 NIK B20 fg0 rev1 500 0 50 [] null\n",
				lamp3(1));
		JsonObject last = JsonParser.parseString(lines[lines.length - 1]).getAsJsonObject();
		assertEquals("finished", last.get("status").getAsString());
		// The two versions of C1 count separately, so processed and totalData are 3.
		assertEquals("3", last.get("processed").getAsString());
		assertEquals("3", last.get("totalData").getAsString());
	}

	@Test
	public void reportsErrorsWithoutLoading() throws SQLException {
		// A submitted SPT is rejected, and its own 'old' row is still there afterwards.
		assertTrue(runApp(NPWP, "2").contains("SPT not found"));
		assertEquals(1, count("SELECT COUNT(*) FROM LAMP_PUT03 WHERE ID_SPT = 2"));

		// SPT 3 has no May transactions, so nothing is written.
		assertTrue(runApp(NPWP, "3").contains("Data detil tidak ditemukan"));
		assertEquals(0, count("SELECT COUNT(*) FROM LAMP_PUT03 WHERE ID_SPT = 3"));

		// A non-integer SPT id prints only this text and leaves SPT 1's 'old' row untouched.
		assertEquals("argumen SPT ID harus Integer", runApp(NPWP, "satu").trim());
		assertEquals(1, count("SELECT COUNT(*) FROM LAMP_PUT03 WHERE ID_SPT = 1"));

		// Every detail query fails; each transaction is reported and the loop still reaches the end.
		transaksi(10, "C1", NPWP, "2026-03-05 10:00:00", "ppn", 110, "2026-03-05", null);
		transaksi(20, "C2", NPWP, "2026-03-10 10:00:00", "ppn", 50, "2026-03-10", null);
		// After the rename, every per-transaction detail query fails, while the transaction list
		// still loads.
		run(lain, "ALTER TABLE BARANG_DAN_JASA RENAME TO BDJ");
		String[] lines = runApp(NPWP, "1").trim().split("\n");
		JsonObject last = JsonParser.parseString(lines[lines.length - 1]).getAsJsonObject();
		// Status error with 2/2 shows the loop counted both failed transactions as processed.
		assertEquals("error 2/2", last.get("status").getAsString() + " " + last.get("processed").getAsString()
				+ "/" + last.get("totalData").getAsString());
	}

	private void transaksi(int id, String client, String npwp, String createdAt, String kode, int pajak,
			String tglPotong, String platform) throws SQLException {
		// The document number is 'D' + id. The seller and buyer get Penjual/Pembeli + id as names,
		// P/B + id as identifiers, and NPWP or NIK as id types, in the order lamp3 prints them.
		run(lain, "INSERT INTO TRANSAKSI VALUES (" + id + ", '" + client + "', '" + npwp + "', 'D" + id
				+ "', DATE '2026-03-01', 'normal', TIMESTAMP '" + createdAt + "')",
				"INSERT INTO PIHAK_TRANSAKSI VALUES (" + id + ", 'penjual', 'Penjual" + id + "', 'P" + id + "', 'NPWP')",
				"INSERT INTO PIHAK_TRANSAKSI VALUES (" + id + ", 'pembeli', 'Pembeli" + id + "', 'B" + id + "', 'NIK')",
				"INSERT INTO OBJEK_TRANSAKSI VALUES (" + id + ", '" + kode + "', " + pajak + ", DATE '" + tglPotong
						+ "', " + (platform == null ? "NULL" : "'" + platform + "'") + ")");
	}

	/**
	 * Renders one SPT's rows, ordered by NO_DOK, one space-separated line each. Money columns pass
	 * through toBigInteger, so a stored 1000.00 prints as 1000.
	 */
	private String lamp3(int idSpt) throws SQLException {
		StringBuilder rows = new StringBuilder();
		try (Statement st = put.createStatement();
				ResultSet rs = st.executeQuery("SELECT * FROM LAMP_PUT03 WHERE ID_SPT = " + idSpt + " ORDER BY NO_DOK")) {
			while (rs.next()) {
				rows.append(rs.getString("NO_DOK")).append(' ').append(rs.getString("NAMA_PENYERAH")).append(' ')
						.append(rs.getString("JENIS_ID_PENYERAH")).append(' ').append(rs.getString("ID_PENYERAH"))
						.append(' ').append(rs.getString("NAMA_PENERIMA")).append(' ')
						.append(rs.getString("JENIS_ID_PENERIMA")).append(' ').append(rs.getString("ID_PENERIMA"))
						.append(" fg").append(rs.getInt("FG_HISTORY")).append(" rev").append(rs.getInt("REV_NO"))
						.append(' ').append(rs.getBigDecimal("DPP").toBigInteger()).append(' ')
						.append(rs.getBigDecimal("PPN").toBigInteger()).append(' ')
						.append(rs.getBigDecimal("PPNBM").toBigInteger()).append(" [")
						.append(rs.getString("KETERANGAN")).append("] ").append(rs.getString("TGL_PEMOTONGAN"))
						.append('\n');
			}
		}
		return rows.toString();
	}

	private int count(String sql) throws SQLException {
		try (Statement st = put.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	private static Connection open(String variable, String script) throws SQLException {
		// The variable holds url;user;password, split on semicolons.
		String[] parts = System.getenv(variable).split(";");
		Connection con = DriverManager.getConnection(parts[0], parts[1], parts[2]);
		run(con, "RUNSCRIPT FROM '" + script + "'");
		return con;
	}

	private static void run(Connection con, String... sqls) throws SQLException {
		try (Statement st = con.createStatement()) {
			for (String sql : sqls) {
				st.execute(sql);
			}
		}
	}

	/**
	 * System.out is restored in finally even if App.main throws, and everything it printed is
	 * returned as one string.
	 */
	private static String runApp(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			App.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
