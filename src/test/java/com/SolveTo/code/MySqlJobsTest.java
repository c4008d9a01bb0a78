/*
 * Checks the MySQL-source converters against a MariaDB server reached through MySqlConnection.
 * Host, port, user and password come from the test.mysql.* system properties, defaulting to
 * localhost:3306 and converter/converter. data() rebuilds databases jobsrc and jobdest. Their
 * tables cover foreign keys, ENUM and SET, DECIMAL with NULL, and one table mixing BIT, YEAR,
 * BLOB, quotes and two unique keys. Tests copy these tables into jobdest, into files in the JUnit
 * temp folder, and into Access. connect(), count(), frame(), window() and grid() are shared
 * helpers that the other two test classes call too.
 */
package com.SolveTo.code;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.healthmarketscience.jackcess.Database.FileFormat;
import com.healthmarketscience.jackcess.DatabaseBuilder;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** Runs the MySQL-source converters against the MariaDB server named by the test.mysql.* properties. */
class MySqlJobsTest {
	/**
	 * Both connections come from connect() and reach the same server; copies go from database
	 * jobsrc to jobdest on it.
	 */
	static Connection src, dest;
	@TempDir
	static Path dir;

	static Connection connect() {
		return MySqlConnection.connectionToMysql(System.getProperty("test.mysql.host", "localhost"), System.getProperty("test.mysql.port", "3306"),
				System.getProperty("test.mysql.user", "converter"), System.getProperty("test.mysql.password", "converter"));
	}

	@BeforeAll
	static void data() throws Exception {
		try (Statement st = connect().createStatement()) { // a password that a URL query would split
			st.execute("CREATE OR REPLACE USER 'amp'@'localhost' IDENTIFIED BY 'p&w#1%'");
		}
		assertNotNull(MySqlConnection.connectionToMysql("localhost", System.getProperty("test.mysql.port", "3306"), "amp", "p&w#1%"));
		src = connect();
		dest = connect();
		assertNotNull(src, "MariaDB must run for these tests");
		try (Statement st = src.createStatement()) {
			// Both databases are dropped first so every run starts empty. USE jobsrc sends the
			// unqualified CREATE and INSERT statements that follow to jobsrc.
			for (String sql : new String[] { "DROP DATABASE IF EXISTS jobsrc", "DROP DATABASE IF EXISTS jobdest", "CREATE DATABASE jobsrc",
					"CREATE DATABASE jobdest", "USE jobsrc", "CREATE TABLE customers (id INT PRIMARY KEY, name VARCHAR(40))",
					"CREATE TABLE orders (oid INT PRIMARY KEY, customer_id INT, FOREIGN KEY (customer_id) REFERENCES customers(id))",
					"CREATE TABLE items (id INT PRIMARY KEY, size ENUM('S','M','L'), tags SET('red','green','blue'))",
					"INSERT INTO items VALUES (1,'M','red,blue'),(2,'L','green')",
					"CREATE TABLE notes (id INT PRIMARY KEY, total DECIMAL(6,2))", "INSERT INTO notes VALUES (1, 2.50), (2, NULL)",
					"CREATE TABLE marks (id INT PRIMARY KEY, customer_id INT, note VARCHAR(20), flag BIT, a INT UNIQUE, b INT UNIQUE, price DECIMAL(6,2), yr YEAR, pic BLOB, "
							+ "FOREIGN KEY (customer_id) REFERENCES customers(id))" })
				st.execute(sql);
			for (int i = 1; i <= 30; i++)
				st.execute("INSERT INTO customers VALUES (" + i + ", 'name" + i + "')");
			st.execute("INSERT INTO orders VALUES (1,1)");
			// Row 1 has a NULL note and year and the blob 0AFF. Row 2 has the quote in O'Neil
			// doubled, a NULL blob, and a and b swapped, so each column is unique only on its own.
			st.execute("INSERT INTO marks VALUES (1, 1, NULL, 1, 1, 2, 2.25, NULL, x'0AFF'), (2, 2, 'O''Neil', 0, 2, 1, 3.75, 2020, NULL)");
		}
	}

	/**
	 * Reads the first column of the first row; meant for COUNT queries, which always return one
	 * row.
	 */
	static int count(Connection c, String sql) throws Exception {
		try (ResultSet rs = c.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void mysqlToMysqlKeepsTheDemoLimitAndRenamesOnClash() throws Exception {
		JLabel rows = new JLabel(), name = new JLabel();
		// The converter returns the destination table's name. A second copy under the same name
		// must pick another name and show it in the name label.
		assertEquals("customers", MySQLToMySQL_1.mySqlToMySqlConversion(src, dest, "customers", "customers", "jobsrc", "jobdest", rows, name, true, new JTextField("localhost")));
		assertEquals(24, count(dest, "SELECT COUNT(*) FROM jobdest.customers"));
		String second = MySQLToMySQL_1.mySqlToMySqlConversion(src, dest, "customers", "customers", "jobsrc", "jobdest", rows, name, true, new JTextField("localhost"));
		assertNotEquals("customers", second);
		assertEquals(second, name.getText());
	}

	@Test
	void mysqlToMysqlCopiesEnumAndSetColumnsAndForeignKeyTables() throws Exception {
		// The ENUM and SET values must arrive unchanged, and the size column must still be an enum
		// type.
		MySQLToMySQL_1.mySqlToMySqlConversion(src, dest, "items", "items", "jobsrc", "jobdest", new JLabel(), new JLabel(), false, new JTextField("localhost"));
		assertEquals(1, count(dest, "SELECT COUNT(*) FROM jobdest.items WHERE size='M' AND tags='red,blue'"));
		try (ResultSet rs = dest.createStatement().executeQuery("SHOW COLUMNS FROM jobdest.items LIKE 'size'")) {
			rs.next();
			assertTrue(rs.getString("Type").startsWith("enum("));
		}
	}

	@Test
	void mysqlToFiles() throws Exception {
		String path = dir.toString();
		// The SET value red,blue is written unquoted, so the CSV line reads 1,M,red,blue.
		String csv = Files.readString(Path.of(MySQLToCSV.MysqlToCsvConvert(src, "jobsrc", "items", path, new JLabel(), false)));
		assertTrue(csv.contains("1,M,red,blue"), csv);
		assertTrue(new File(MySQLToExcel.mysqlToExcelfile(src, "jobsrc", "items", path, false)).length() > 0);
		// With demo true, values get "Demo" appended: 2.50 becomes 2.50Demo. NULL becomes an empty
		// string. Row 0 is the header, so row 1 holds id 1.
		try (XSSFWorkbook book = new XSSFWorkbook(MySQLToExcel.mysqlToExcelfile(src, "jobsrc", "notes", path, true))) {
			assertEquals("2.50Demo", book.getSheetAt(0).getRow(1).getCell(1).getStringCellValue());
			assertEquals("", book.getSheetAt(0).getRow(2).getCell(1).getStringCellValue());
		}
		String text = Files.readString(Path.of(MySQLToText.MysqlToTextConvert(src, "jobsrc", "items", path, "|")));
		assertTrue(text.contains("2|L|green"), text);
		// A table that does not exist must make the text converter throw.
		assertThrows(Exception.class, () -> MySQLToText.MysqlToTextConvert(src, "jobsrc", "missing", path, "|"));
		// Report.csv must quote a status that contains a comma, keep an empty result as "", and
		// reduce the HTML result to the text Successfull.
		java.util.ArrayList<Report> report = new java.util.ArrayList<>();
		report.add(new Report("MySQL", "jobsrc", "a", "CSV", path, "a", "Table a, b not found", ""));
		report.add(new Report("MySQL", "jobsrc", "b", "CSV", path, "b", "Converted", "<html><font color=\"green\">Successfull</font></html>"));
		ReportFile.save_Report_File(report, dir.toFile());
		String csv2 = Files.readString(dir.resolve("Report.csv"));
		assertTrue(csv2.contains("\"Table a, b not found\",\"\"") && csv2.contains("\"Converted\",\"Successfull\""), csv2);
	}

	@Test
	void mysqlToDumpFiles() throws Exception {
		String path = dir.toString();
		String mysql = Files.readString(Path.of(MYSQL_TO_MYSQL_DUMP.MySQLToMySQLDumpFile(src, path, "jobsrc", "customers", "now", new JLabel())));
		assertTrue(mysql.contains("CREATE TABLE customers") && mysql.contains("name30"), mysql);
		String notes = Files.readString(Path.of(MYSQL_TO_MYSQL_DUMP.MySQLToMySQLDumpFile(src, path, "jobsrc", "notes", "now", new JLabel())));
		assertTrue(notes.contains("VALUES('1',2.50);") && notes.contains("VALUES('2',null);"), notes);
		String mssql = Files.readString(Path.of(MYSQL_TO_MSSQL_DUMP.MySQLToMSSQLDumpFile(src, path, "jobsrc", "items", "now", new JLabel(), false)));
		assertTrue(mssql.contains("CREATE TABLE items") && mssql.contains("green"), mssql);
		String oracle = Files.readString(Path.of(MYSQL_TO_ORACLE_DUMP.MySQLToORACLEDumpFile(src, path, "jobsrc", "customers", "now")));
		assertTrue(oracle.contains("INSERT INTO customers"), oracle);
	}

	/** NULLs, quotes, BIT, DECIMAL scale, YEAR, blobs and two separate unique keys, from a connection on no database. */
	@Test
	void dumpsKeepValuesAndKeys() throws Exception {
		// Its own keys folder, so the marks.sql checked here comes only from these calls.
		String path = dir.resolve("keys").toFile().getAbsolutePath();
		new File(path).mkdirs();
		MYSQL_TO_MSSQL_DUMP.MySQLToMSSQLDumpFile(connect(), path, "jobsrc", "customers", "now", new JLabel(), false);
		String viaKey = Files.readString(Path.of(path, "marks.sql"));
		String mssql = Files.readString(Path.of(MYSQL_TO_MSSQL_DUMP.MySQLToMSSQLDumpFile(connect(), path, "jobsrc", "marks", "now", new JLabel(), true)));
		for (String dump : new String[] { viaKey, mssql }) {
			// The two unique keys stay separate, BIT stays BIT, and DECIMAL(6,2) becomes
			// DECIMAL(32,2) with its scale kept.
			assertTrue(dump.contains(",UNIQUE(a),UNIQUE(b),Primary key(id)") && dump.contains("flag BIT") && dump.contains("DECIMAL(32,2)"), dump);
			// Both ids are quoted, the NULL note is null, the blob is the hex literal 0x0AFF, and
			// the doubled quote survives.
			assertTrue(dump.contains("VALUES('1','1',null,") && dump.contains("'2.25',null,0x0AFF)") && dump.contains("'O''Neil'"), dump);
		}
		assertTrue(viaKey.contains("FOREIGN KEY(customer_id) REFERENCES customers(id)"), viaKey);
		String mysql = Files.readString(Path.of(MYSQL_TO_MYSQL_DUMP.MySQLToMySQLDumpFile(src, path, "jobsrc", "marks", "now", new JLabel())));
		assertTrue(mysql.contains("'O''Neil'"), mysql);
		String oracle = Files.readString(Path.of(MYSQL_TO_ORACLE_DUMP.MySQLToORACLEDumpFile(src, path, "jobsrc", "marks", "now")));
		// The Oracle dump closes the column list with the primary key and writes the blob through
		// HEXTORAW.
		assertTrue(oracle.contains(",Primary key(id));") && oracle.contains("'1',null,") && oracle.contains("HEXTORAW('0AFF')"), oracle);
	}

	/** The window without its widgets (no display is needed); conversions run while continue_Conversion is true. */
	static MainFrame frame() throws Exception {
		// allocateInstance creates a MainFrame without running any constructor. Every field stays
		// null or false until set, so only continue_Conversion needs setting here.
		java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		MainFrame mf = (MainFrame) ((sun.misc.Unsafe) f.get(null)).allocateInstance(MainFrame.class);
		mf.continue_Conversion = true;
		return mf;
	}

	/** The window as convertTable reads it: its two connections, its output folder and the fields a user leaves as they are. */
	static MainFrame window(Connection s, Connection d, String path) throws Exception {
		// Demo mode is on and two labels and four text fields are filled; every other field keeps
		// its default from frame().
		MainFrame mf = frame();
		mf.source_connection = s;
		mf.destination_connection = d;
		mf.demo = true;
		mf.lblNewLabel_60 = new JLabel();
		mf.lblNewLabel_62 = new JLabel();
		// These fields are reached by reflection with setAccessible. textField_2 gets the output
		// folder, textField_22 gets ",", and the two server fields get "localhost".
		for (String name : new String[] { "textField_2", "textField_22", "mysql_dest_server", "mssql_dest_server" }) {
			java.lang.reflect.Field f = MainFrame.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(mf, new JTextField(name.equals("textField_2") ? path : name.equals("textField_22") ? "," : "localhost"));
		}
		return mf;
	}

	/** The grid as the window fills it for a whole database: one row per table of SHOW TABLES. */
	static JTable grid(Connection c, String db) throws Exception {
		// Eight columns: 0 is the row number counted from 1, 1 the database, 2 the table. Tests
		// read 4 for the new database name, 6 for the message and 7 for the result.
		DefaultTableModel model = new DefaultTableModel(0, 8);
		try (ResultSet rs = c.createStatement().executeQuery("SHOW TABLES FROM " + db)) {
			while (rs.next())
				model.addRow(new Object[] { model.getRowCount() + 1, db, rs.getString(1), "", "", "", "", "" });
		}
		return new JTable(model);
	}

	@Test
	void wholeDatabaseToMysqlFillsEveryGridRow() throws Exception {
		JTable grid = grid(src, "jobsrc");
		// In demo mode every grid row must end as Successfull; on failure the table name and
		// column 6 are shown.
		MysqlToMySqlDatabase.mysqlToMySqlDatabaseConversion(src, dest, "jobsrc", grid, new JProgressBar(), new JLabel(), new JLabel(), new JLabel(), true,
				Logger.getAnonymousLogger(), frame(), new JTextField("localhost"));
		for (int i = 0; i < grid.getRowCount(); i++)
			assertTrue(String.valueOf(grid.getValueAt(i, 7)).contains("Successfull"), grid.getValueAt(i, 2) + ": " + grid.getValueAt(i, 6));
		// The copy goes to a new database whose name starts with jobsrc_, not to jobdest, and
		// items keeps both rows.
		String copy = String.valueOf(grid.getValueAt(0, 4));
		assertTrue(copy.startsWith("jobsrc_"), copy);
		assertEquals(2, count(dest, "SELECT COUNT(*) FROM " + copy + ".items"));
	}

	/** A new connection stands on no database; the window puts it on the chosen one before the job. */
	@Test
	void mysqlToMsAccessAndMsSqlDumpFromANewConnection() throws Exception {
		File file = dir.resolve("target.accdb").toFile();
		DatabaseBuilder.create(FileFormat.V2010, file).close();
		Connection access = java.sql.DriverManager.getConnection("jdbc:ucanaccess://" + file.getPath() + ";jackcessOpener=com.SolveTo.code.CryptCodecOpener", "", "");
		MainFrame window = window(connect(), access, dir.toString());
		assertEquals("customers", window.convertTable("MySQL", "MS Access", "jobsrc", "customers", null));
		assertEquals(25, count(access, "SELECT COUNT(*) FROM customers"));
		// With the destination "dump MS SQL Server", convertTable returns the dump file's path.
		assertTrue(Files.readString(Path.of(window.convertTable("MySQL", "dump MS SQL Server", "jobsrc", "items", null))).contains("green"));
		access.close();
		File keyedFile = dir.resolve("keyed.accdb").toFile();
		DatabaseBuilder.create(FileFormat.V2010, keyedFile).close();
		// This file is opened without the jackcessOpener option.
		Connection keyed = java.sql.DriverManager.getConnection("jdbc:ucanaccess://" + keyedFile.getPath(), "", "");
		MySqlToMsAccess.mySqlToMsAccessConversion(src, keyed, "customers", "customers", "jobsrc", new JLabel(), false);
		assertEquals(1, count(keyed, "SELECT COUNT(*) FROM orders"));
		assertThrows(Exception.class, () -> keyed.createStatement().execute("INSERT INTO orders VALUES (9, 999)"));
	}
}
