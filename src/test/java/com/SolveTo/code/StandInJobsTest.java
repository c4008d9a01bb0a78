/*
 * Checks the conversions out of SQL Server and Oracle, and the conversions into them, against
 * servers on localhost ports 1433 and 1521 plus the MariaDB server of MySqlJobsTest. data()
 * creates database shop with 30 people on SQL Server and the STAFF, DUTY and SHIFT tables, chained
 * by foreign keys, on Oracle. It also empties the two MySQL databases the tests write to. The
 * three static connections are shared across tests, while many tests open fresh ones through
 * mssql(), oracle(), access() and MySqlJobsTest.connect(). Whole-database jobs are driven through
 * MySqlJobsTest's grid and frame helpers.
 */
package com.SolveTo.code;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.healthmarketscience.jackcess.Database.FileFormat;
import com.healthmarketscience.jackcess.DatabaseBuilder;

/** Runs the SQL Server and Oracle jobs against the stand-in servers of stubs/ (built with -Pstandin). */
class StandInJobsTest {
	/**
	 * Opened once in data(); tests that need a fresh connection call mssql(), oracle() or
	 * MySqlJobsTest.connect() instead.
	 */
	static Connection mssql, oracle, mysql;
	@TempDir
	static Path dir;

	/**
	 * Logs in as sa to the SQLEXPRESS instance on port 1433; every call opens a new connection.
	 */
	static Connection mssql() throws Exception {
		return MsSqlConnection.connectionToMssqlServer("sa", "pw", "localhost", "SQLEXPRESS", "1433");
	}

	/**
	 * Logs in as hr. Other tests connect as scott, lib and lib2, and since each Oracle user owns
	 * its own schema, each of them converts into empty tables.
	 */
	static Connection oracle() {
		return OracleConnection.connectionToOracle("hr", "pw", "localhost", "1521");
	}

	/**
	 * Each call creates a new empty .accdb under the given name and opens it as the application
	 * does; callers use a different name each time.
	 */
	static Connection access(String name) throws Exception {
		File file = dir.resolve(name + ".accdb").toFile();
		DatabaseBuilder.create(FileFormat.V2010, file).close();
		return DriverManager.getConnection("jdbc:ucanaccess://" + file.getPath() + ";jackcessOpener=com.SolveTo.code.CryptCodecOpener", "", "");
	}

	@BeforeAll
	static void data() throws Exception {
		// Set first, so files created under the temp folder from here on land in the JUnit folder.
		System.setProperty("java.io.tmpdir", dir.toString());
		mssql = mssql();
		oracle = oracle();
		mysql = MySqlJobsTest.connect();
		try (Statement st = mssql.createStatement()) {
			st.execute("create database shop");
			st.execute("use shop");
			// Person i gets score i.25 and active i % 2. So the 15 odd ids are active, and every
			// score is at least 1.25.
			st.execute("create table people (id int primary key, name varchar(30), score decimal(6,2), active bit)");
			for (int i = 1; i <= 30; i++)
				st.execute("insert into people values (" + i + ", 'person" + i + "', " + i + ".25, " + i % 2 + ")");
		}
		try (Statement st = oracle.createStatement()) {
			st.execute("CREATE TABLE staff (id NUMBER(5) PRIMARY KEY, name VARCHAR2(30), pay BINARY_DOUBLE, bonus NUMBER(8,2), hired DATE, photo BLOB)");
			// Staff i gets pay i.5 and bonus i.25 when i is odd, NULL when even. Only staff 1 has
			// a photo, the bytes 0AFF.
			for (int i = 1; i <= 30; i++)
				st.execute("INSERT INTO staff VALUES (" + i + ", 'staff" + i + "', " + i + ".5, " + (i % 2 == 1 ? i + ".25" : "NULL") + ", DATE '2020-01-02', "
						+ (i == 1 ? "HEXTORAW('0AFF')" : "NULL") + ")");
			st.execute("CREATE TABLE duty (id NUMBER(5) PRIMARY KEY, staff_id NUMBER(5) REFERENCES staff(id), task VARCHAR2(20))");
			st.execute("INSERT INTO duty VALUES (1, 2, 'desk, front')");
			st.execute("CREATE TABLE shift (id NUMBER(5) PRIMARY KEY, duty_id NUMBER(5) REFERENCES duty(id))");
			st.execute("INSERT INTO shift VALUES (7, 1)");
		}
		try (Statement st = mysql.createStatement()) {
			st.execute("DROP DATABASE IF EXISTS standin");
			st.execute("DROP DATABASE IF EXISTS whole_database_with_a_long_name");
			st.execute("CREATE DATABASE standin");
		}
	}

	/** Closes both stand-in databases, so no lock file is written into the temp folder while it is removed. */
	@AfterAll
	static void shutdown() throws Exception {
		mssql.createStatement().execute("SHUTDOWN");
		oracle.createStatement().execute("SHUTDOWN");
	}

	static int count(Connection c, String sql) throws Exception {
		return MySqlJobsTest.count(c, sql);
	}

	@Test
	void msSqlToMySql() throws Exception {
		// Demo mode is on; at least one active person must arrive in MySQL.
		com.VALRABEX.code.ValraBex.valraBexConversion(mssql, mysql, "people", "people", "shop", "standin", new JLabel(), true, new JTextField("localhost"));
		assertTrue(count(mysql, "SELECT COUNT(*) FROM standin.people WHERE name LIKE 'person%' AND active = 1") > 0);
		mssql.createStatement().execute("create table shop.tickets ([first name] varchar(10) primary key, n int, d float, price decimal(12,6))");
		mssql.createStatement().execute("insert into shop.tickets values ('ann', null, null, 123456.123456)");
		com.VALRABEX.code.ValraBex.valraBexConversion(mssql, mysql, "tickets", "tickets", "shop", "standin", new JLabel(), true, new JTextField("localhost"));
		assertEquals(1, count(mysql, "SELECT COUNT(*) FROM standin.tickets WHERE `first name` = 'ann' AND n IS NULL AND d IS NULL AND price = 123456.123456"));
	}

	@Test
	void msSqlToFiles() throws Exception {
		String path = dir.toString();
		// These converters name their files after the table, people.csv and people.txt, inside the
		// given folder.
		com.VALRABEX.code.MssqlToCSV.MssqlToCsvConvert(mssql, "shop", "people", path);
		assertTrue(Files.readString(Path.of(path, "people.csv")).contains("person1"));
		com.VALRABEX.code.MssqlToText.MssqlToTextConvert(mssql, "shop", "people", path, "|");
		assertTrue(Files.readString(Path.of(path, "people.txt")).contains("person2"));
	}

	@Test
	void msSqlToOracleAndAccess() throws Exception {
		Connection o = OracleConnection.connectionToOracle("scott", "pw", "localhost", "1521");
		// Through convertTable into Oracle user scott, all 30 rows arrive.
		MySqlJobsTest.window(mssql(), o, dir.toString()).convertTable("MS SQL Server", "Oracle", "shop", "people", null);
		assertEquals(30, count(o, "SELECT COUNT(*) FROM people"));
		Connection a = access("fromsql");
		MySqlJobsTest.window(mssql(), a, dir.toString()).convertTable("MS SQL Server", "MS Access", "shop", "people", null);
		// 15 is every odd id, since exactly those are active and every score exceeds 1.
		assertEquals(15, count(a, "SELECT COUNT(*) FROM people WHERE active AND score > 1"));
	}

	@Test
	void msAccessToTheChosenMsSqlDatabase() throws Exception {
		Connection a = access("pets");
		// LONG holds 70000, which is above the 16-bit range. The table also has a bracketed name
		// with a space, CURRENCY, and an OLE value of three bytes.
		a.createStatement().execute("CREATE TABLE pets (id INTEGER PRIMARY KEY, name VARCHAR(20), n LONG, [pet notes] MEMO, price CURRENCY, pic OLE)");
		a.createStatement().execute("INSERT INTO pets VALUES (1, 'rex', 70000, 'calm', 2.5, X'00FF80')");
		mssql.createStatement().execute("create database zoo");
		// The source database is named by its file name. The last argument, zoo, picks the SQL
		// Server database the table goes to.
		MySqlJobsTest.window(a, mssql(), dir.toString()).convertTable("MS Access", "MS SQL Server", "pets.accdb", "pets", "zoo");
		assertEquals(1, count(mssql, "select count(*) from zoo.pets where n = 70000 and [pet notes] = 'calm' and price = 2.5 and pic = X'00FF80'"));
	}

	@Test
	void msSqlToDumps() throws Exception {
		String path = dir.toString();
		// All three dumpers take the same arguments and must write the quoted value 'person3'.
		MSSQL_TO_MYSQL_DUMP.dump(mssql(), path + "/m.sql", "shop", "people", "now");
		MSSQL_TO_MSSQL_DUMP.dump(mssql(), path + "/s.sql", "shop", "people", "now");
		MSSQL_TO_ORACLE_DUMP.dump(mssql(), path + "/o.sql", "shop", "people", "now");
		for (String f : new String[] { "m", "s", "o" })
			assertTrue(Files.readString(Path.of(path, f + ".sql")).contains("'person3'"), f);
		// In the Oracle dump, the column user becomes user1, datetime becomes DATE with a
		// TIMESTAMP literal, varchar(8000) becomes CLOB, NULL stays null, and numeric 1.25 is
		// written as '1.25'.
		mssql.createStatement().execute("create table shop.visits ([user] int, seen datetime, note varchar(8000), amount numeric(6,2))");
		mssql.createStatement().execute("insert into shop.visits values (1, '2020-01-02 03:04:05', null, 1.25)");
		MSSQL_TO_ORACLE_DUMP.dump(mssql(), path + "/v.sql", "shop", "visits", "now");
		String oracle = Files.readString(Path.of(path, "v.sql"));
		assertTrue(oracle.contains("(user1 NUMBER,seen DATE,note CLOB,") && oracle.contains("'1',TIMESTAMP '2020-01-02 03:04:05"), oracle);
		assertTrue(oracle.contains(",null,'1.25')"), oracle);
	}

	@Test
	void mySqlToMsSqlAndOracle() throws Exception {
		Connection my = MySqlJobsTest.connect();
		try (Statement st = my.createStatement()) {
			st.execute("CREATE TABLE standin.books (id INT PRIMARY KEY, title VARCHAR(40), price DECIMAL(6,2), added DATETIME)");
			st.execute("INSERT INTO standin.books VALUES (1, 'A', 1.50, '2020-01-02 03:04:05'), (2, 'B', 2.25, NULL)");
		}
		Connection s = mssql();
		s.createStatement().execute("create database library");
		// Both copies run in demo mode yet must keep both books, including the NULL DATETIME.
		MySqlToMsSql.mySqlToMsSqlConversion(my, s, "books", "books", "standin", "library", new JLabel(), true, new JTextField("localhost"));
		assertEquals(2, count(s, "select count(*) from library.books"));
		Connection o = OracleConnection.connectionToOracle("lib", "pw", "localhost", "1521");
		MySqlTOOracle.mySqlToOracleConversion(my, o, "books", "books", "standin", new JLabel(), true);
		assertEquals(2, count(o, "SELECT COUNT(*) FROM books"));
		// borrows references books. Converting books with demo false into user lib2 also copies
		// borrows. due is compared as text by its prefix, and the time of day of at is checked
		// through TO_CHAR.
		my.createStatement().execute("CREATE TABLE standin.borrows (id INT PRIMARY KEY, book_id INT, due DATETIME, at TIMESTAMP NULL, "
				+ "FOREIGN KEY (book_id) REFERENCES standin.books(id))");
		my.createStatement().execute("INSERT INTO standin.borrows VALUES (1, 1, '2020-01-02 03:04:05', '2021-02-03 04:05:06')");
		Connection o2 = OracleConnection.connectionToOracle("lib2", "pw", "localhost", "1521");
		MySqlTOOracle.mySqlToOracleConversion(MySqlJobsTest.connect(), o2, "books", "books", "standin", new JLabel(), false);
		assertEquals(1, count(o2, "SELECT COUNT(*) FROM borrows WHERE due LIKE '2020-01-02 03:04:05%' AND TO_CHAR(at, 'HH24:MI:SS') = '04:05:06'"));
	}

	/** Outside demo mode: each unique key on its own, a key column named key, negative TINYINT, exact DOUBLE, NULLs, and the referencing table with its primary key. */
	@Test
	void mySqlToMsSqlKeepsKeysAndValues() throws Exception {
		try (Statement st = mysql.createStatement()) {
			// Two unique keys, one on a column named key, a negative TINYINT, a DOUBLE with 13
			// decimals, and a second row of NULLs.
			st.execute("CREATE TABLE standin.shelf (id INT PRIMARY KEY, code INT UNIQUE, `key` INT UNIQUE, t TINYINT, d DOUBLE)");
			st.execute("INSERT INTO standin.shelf VALUES (1, 1, 1, -5, 0.1234567890123), (2, 2, 2, NULL, NULL)");
			st.execute("CREATE TABLE standin.loans (id INT PRIMARY KEY, shelf_id INT, n INT, FOREIGN KEY (shelf_id) REFERENCES standin.shelf(id))");
			st.execute("INSERT INTO standin.loans VALUES (1, 1, NULL)");
		}
		Connection s = mssql();
		s.createStatement().execute("create database depot");
		// Both runs copy shelf under the same name. Afterwards the referencing table is checked
		// under the name loans_1.
		for (int run = 0; run < 2; run++)
			MySqlToMsSql.mySqlToMsSqlConversion(MySqlJobsTest.connect(), s, "shelf", "shelf", "standin", "depot", new JLabel(), false, new JTextField("localhost"));
		assertEquals(1, count(s, "select count(*) from depot.shelf where t = -5 and d = 0.1234567890123"));
		assertEquals(1, count(s, "select count(*) from depot.shelf where t is null and d is null"));
		assertEquals(1, count(s, "select count(*) from depot.loans_1 where n is null"));
		// The duplicate value 1 in key must be rejected, so that unique key was recreated on its
		// own.
		assertThrows(Exception.class, () -> s.createStatement().execute("insert into depot.shelf values (3, 3, 1, 0, 0)"));
		// id 1 is already in loans_1 and shelf 2 exists, so only the primary key can reject this
		// row.
		assertThrows(Exception.class, () -> s.createStatement().execute("insert into depot.loans_1 values (1, 2, 0)"));
	}

	@Test
	void oracleToDatabases() throws Exception {
		OracleToMySql.oracleToMySqlConversion(oracle, mysql, "STAFF", "STAFF", "standin", "");
		assertTrue(count(mysql, "SELECT COUNT(*) FROM standin.STAFF") > 0);
		assertEquals(1, count(mysql, "SELECT COUNT(*) FROM standin.DUTY WHERE TASK = 'desk, front'"));
		assertThrows(Exception.class, () -> mysql.createStatement().execute("INSERT INTO standin.DUTY VALUES (2, 999, 'x')"));
		assertEquals(1, count(mysql, "SELECT COUNT(*) FROM standin.SHIFT WHERE ID = 7 AND DUTY_ID = 1"));
		assertThrows(Exception.class, () -> mysql.createStatement().execute("INSERT INTO standin.SHIFT VALUES (8, 999)"));
		Connection s = mssql();
		s.createStatement().execute("create database hrcopy");
		OracleToMsSQL.oracleToMsSQLConversion(oracle, s, "STAFF", "hrcopy");
		// Staff 1's bonus of 1.25 must arrive exactly.
		assertEquals(1, count(s, "select count(*) from hrcopy.STAFF where BONUS = 1.25"));
		Connection a = access("fromoracle");
		OracleToMsAccess.oracleToMsaccessConversion(oracle, a, "STAFF");
		assertTrue(count(a, "SELECT COUNT(*) FROM STAFF WHERE pay > 1") > 0);
	}

	@Test
	void oracleToFiles() throws Exception {
		String path = dir.toString();
		OracleToCSV.OracleToCsvConvert(oracle, "STAFF", path);
		OracleToCSV.OracleToCsvConvert(oracle, "DUTY", path);
		// Every CSV field is quoted, so the comma inside 'desk, front' stays within one field.
		assertTrue(Files.readString(Path.of(path, "DUTY.csv")).contains("\"1\",\"2\",\"desk, front\""));
		OracleToText.OracleToTextConvert(oracle, "STAFF", path, "|");
		ORACLE_TO_MYSQL_DUMP.OracleTOMYSQLDump(oracle, path + "/om.sql", "STAFF");
		ORACLE_TO_MSSQL_DUMP.OracleTOMSSQLDump(oracle, path + "/os.sql", "STAFF");
		ORACLE_TO_ORACLE_DUMP.OracleTOORACLEDump(oracle, path + "/oo.sql", "STAFF");
		assertTrue(Files.readString(Path.of(path, "STAFF.csv")).contains("staff1"));
		assertTrue(Files.readString(Path.of(path, "STAFF.txt")).contains("staff2"));
		for (String f : new String[] { "om", "os", "oo" }) {
			String dump = Files.readString(Path.of(path, f + ".sql"));
			// Staff 2 has pay 2.5 and a NULL bonus. Every dump must write that as '2.5',null, and
			// never a quoted 'null'.
			assertTrue(dump.contains("staff3") && dump.contains("'2.5',null,") && !dump.contains("'null'"), dump);
		}
		String oo = Files.readString(Path.of(path, "oo.sql"));
		// The Oracle dump turns DATE into TIMESTAMP and keeps the photo through HEXTORAW. The SQL
		// Server dump widens NUMBER(8,2) to DECIMAL(38,2).
		assertTrue(oo.contains("HIRED TIMESTAMP,PHOTO BLOB") && oo.contains("HEXTORAW('0AFF')"), oo);
		assertTrue(Files.readString(Path.of(path, "os.sql")).contains("BONUS DECIMAL(38,2)"));
	}

	@Test
	void wholeMysqlDatabaseToMsSql() throws Exception {
		try (Statement st = mysql.createStatement()) {
			st.execute("CREATE DATABASE whole_database_with_a_long_name");
			st.execute("CREATE TABLE whole_database_with_a_long_name.a (id INT PRIMARY KEY)");
			st.execute("CREATE TABLE whole_database_with_a_long_name.items (id INT PRIMARY KEY, tag VARCHAR(9))");
			st.execute("INSERT INTO whole_database_with_a_long_name.items VALUES (1, 'x'), (2, 'y')");
		}
		JTable grid = MySqlJobsTest.grid(mysql, "whole_database_with_a_long_name");
		MysqlToMsSqlDatabase.mysqlToMsSqlDatabaseConversion(MySqlJobsTest.connect(), mssql(), "whole_database_with_a_long_name", grid, new JProgressBar(), new JLabel(), new JLabel(),
				new JLabel(), true, Logger.getAnonymousLogger(), MySqlJobsTest.frame(), new JTextField("localhost"));
		for (int i = 0; i < grid.getRowCount(); i++)
			assertTrue(String.valueOf(grid.getValueAt(i, 7)).contains("Successfull"), grid.getValueAt(i, 2) + ": " + grid.getValueAt(i, 6));
		assertEquals(2, count(mssql(), "select count(*) from " + grid.getValueAt(0, 4) + ".items"));
		MainFrame stopped = MySqlJobsTest.frame();
		// With continue_Conversion false from the start, every grid row must show Cancelled in
		// column 7.
		stopped.continue_Conversion = false; // Stop pressed before the first table
		MysqlToMsSqlDatabase.mysqlToMsSqlDatabaseConversion(MySqlJobsTest.connect(), mssql(), "whole_database_with_a_long_name", grid, new JProgressBar(), new JLabel(), new JLabel(),
				new JLabel(), true, Logger.getAnonymousLogger(), stopped, new JTextField("localhost"));
		for (int i = 0; i < grid.getRowCount(); i++)
			assertTrue(String.valueOf(grid.getValueAt(i, 7)).contains("Cancelled"), String.valueOf(grid.getValueAt(i, 2)));
	}
}
