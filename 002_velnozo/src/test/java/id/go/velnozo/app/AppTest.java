/*
 * Checks that App.main, given an npwp and an SPT id, sums an SPT's payments and its LAMP_PUT02 and
 * LAMP_PUT03 rows into JSON stored in SUMMARY_DATA of SPT_1107PUT. Each test rebuilds the database
 * from put.sql with one March 2026 SPT and seeds rows. It then runs App with output captured and
 * reads the last printed line as a JSON status alongside the stored column.
 */
package id.go.velnozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs App.main against the in-memory H2 database named by the build's DB_DJP1107PUT. */
public class AppTest {
	private static final String NPWP = "012345678901234";
	private Connection put;

	@Before
	public void createDatabase() throws SQLException {
		String[] parts = System.getenv("DB_DJP1107PUT").split(";");
		put = DriverManager.getConnection(parts[0], parts[1], parts[2]);
		// KD_PEMBETULAN_KE 0 is what the summary reports as noPembetulan.
		run("RUNSCRIPT FROM '../sql/put.sql'",
				"INSERT INTO SPT_1107PUT (ID, NPWP, MS_PAJAK, TH_PAJAK, KD_PEMBETULAN_KE) VALUES (1, '" + NPWP
						+ "', 3, 2026, 0)");
	}

	@After
	public void dropDatabase() throws SQLException {
		put.close();
	}

	@Test
	public void writesTheSummaryOfSetoranPut2AndPut3() throws SQLException {
		// Only codes 411211 and 411219 count as PPN payments (1000 + 500 + 300 = 1800 over 3
		// rows), and only 411221 and 411229 as PPnBM (200 + 100 = 300 over 2). Code 411111 is in
		// neither.
		run("INSERT INTO SETORAN VALUES (1, '411211', 1000)", "INSERT INTO SETORAN VALUES (1, '411211', 500)",
				"INSERT INTO SETORAN VALUES (1, '411219', 300)", "INSERT INTO SETORAN VALUES (1, '411221', 200)",
				"INSERT INTO SETORAN VALUES (1, '411229', 100)", "INSERT INTO SETORAN VALUES (1, '411111', 999)",
				"INSERT INTO LAMP_PUT02 VALUES (1, 1, 0, DATE '2026-03-10', 1000, 110, 0)",
				"INSERT INTO LAMP_PUT02 VALUES (1, 2, 0, DATE '2026-03-20', 2000, 220, 40)",
				"INSERT INTO LAMP_PUT02 VALUES (1, 3, 0, DATE '2026-03-25', 5000, 500, 0)",
				"INSERT INTO LAMP_PUT02 VALUES (1, 4, 1, DATE '2026-03-28', 7000, 700, 0)",
				"INSERT INTO LAMP_PUT02_EXCLUSION (ID_SPT, ID_FAKTUR, EXCLUDED_AT) VALUES (1, 1, NULL)",
				"INSERT INTO LAMP_PUT02_EXCLUSION (ID_SPT, ID_FAKTUR, EXCLUDED_AT) VALUES (1, 3, TIMESTAMP '2026-04-01 00:00:00')",
				"INSERT INTO LAMP_PUT03 (ID_SPT, FG_HISTORY, DPP, PPN, PPNBM, TGL_PEMOTONGAN) VALUES (1, 0, 500, 55, 10, DATE '2026-03-05')",
				"INSERT INTO LAMP_PUT03 (ID_SPT, FG_HISTORY, DPP, PPN, PPNBM, TGL_PEMOTONGAN) VALUES (1, 0, 100, 11, 0, DATE '2026-03-15')",
				"INSERT INTO LAMP_PUT03 (ID_SPT, FG_HISTORY, DPP, PPN, PPNBM, TGL_PEMOTONGAN) VALUES (1, 1, 900, 99, 0, DATE '2026-03-30')");

		JsonObject printed = lastLine(runApp(NPWP, "1"));

		assertEquals("finished", printed.get("status").getAsString());
		assertEquals("Berhasil update SPT", printed.get("message").getAsString());
		JsonObject summary = JsonParser.parseString(summaryData()).getAsJsonObject();
		assertEquals("3/2026/0", summary.get("masaPjk").getAsString() + "/" + summary.get("tahunPjk").getAsString()
				+ "/" + summary.get("noPembetulan").getAsString());
		// The dipungut totals add both attachments: 330 + 66 = 396, 40 + 10 = 50, and 396 + 50 =
		// 446.
		String[] expected = { "nilaiSspPpn", "1800", "jmlSspPpn", "3", "nilaiSspPpnBm", "300", "jmlSspPpnBm", "2",
				"dppPut2", "3000", "ppnPut2", "330", "ppnBmPut2", "40", "countFakturPut2", "2",
				"dppPut3", "600", "ppnPut3", "66", "ppnBmPut3", "10", "countFakturPut3", "2",
				"ppnDipungut", "396", "ppnBmDipungut", "50", "nilaiDipungut", "446" };
		for (int i = 0; i < expected.length; i += 2) {
			// compareTo ignores scale, so a stored 1800.00 still matches 1800, and the field name
			// serves as the failure message.
			assertEquals(expected[i], 0, new BigDecimal(expected[i + 1]).compareTo(summary.get(expected[i]).getAsBigDecimal()));
		}
		assertEquals("2026-03-20", summary.get("maxTglPut2").getAsString());
		assertEquals("2026-03-15", summary.get("maxTglPut3").getAsString());
	}

	@Test
	public void reportsErrorsWithoutWriting() throws SQLException {
		JsonObject printed = lastLine(runApp(NPWP, "2"));
		assertEquals("error", printed.get("status").getAsString());
		assertEquals("SPT Tidak Ditemukan", printed.get("message").getAsString());

		// A 14-digit npwp is rejected with exactly this text.
		assertEquals("argumen npwp harus 15 atau 16=14", runApp("01234567890123", "1").trim());

		// Changing the SA password makes App's own login fail with SQL state 28000. The test's
		// already-open connection still reads SUMMARY_DATA, which stays null.
		run("ALTER USER SA SET PASSWORD 'other'");
		printed = lastLine(runApp(NPWP, "1"));
		assertEquals("error", printed.get("status").getAsString());
		assertTrue(printed.get("message").getAsString().startsWith("SummarySpt SQL State: 28000\n"));
		assertNull(summaryData());
	}

	private String summaryData() throws SQLException {
		try (Statement st = put.createStatement();
				ResultSet rs = st.executeQuery("SELECT SUMMARY_DATA FROM SPT_1107PUT WHERE ID = 1")) {
			rs.next();
			return rs.getString(1);
		}
	}

	private void run(String... sqls) throws SQLException {
		try (Statement st = put.createStatement()) {
			for (String sql : sqls) {
				st.execute(sql);
			}
		}
	}

	/**
	 * The final printed line is App's status object.
	 */
	private static JsonObject lastLine(String output) {
		String[] lines = output.trim().split("\n");
		return JsonParser.parseString(lines[lines.length - 1]).getAsJsonObject();
	}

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
