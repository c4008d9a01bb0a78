package com.SolveTo.code;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.healthmarketscience.jackcess.Database.FileFormat;
import com.healthmarketscience.jackcess.DatabaseBuilder;

/** Runs the MS Access-source converters on an .accdb file opened through CryptCodecOpener. */
class MsAccessJobsTest {
	static Connection access;
	@TempDir
	static Path dir;

	@BeforeAll
	static void data() throws Exception {
		File file = dir.resolve("shop.accdb").toFile();
		DatabaseBuilder.create(FileFormat.V2010, file).close();
		access = DriverManager.getConnection("jdbc:ucanaccess://" + file.getPath() + ";jackcessOpener=com.SolveTo.code.CryptCodecOpener", "", "");
		try (Statement st = access.createStatement()) {
			st.execute("CREATE TABLE parts (id INTEGER PRIMARY KEY, title VARCHAR(40), price DOUBLE)");
			st.execute("INSERT INTO parts VALUES (1, 'bolt', 0.5)");
			st.execute("INSERT INTO parts VALUES (2, 'nut', 0.25)");
		}
	}

	@Test
	void msAccessToMysql() throws Exception {
		Connection mysql = MySqlJobsTest.connect();
		mysql.createStatement().execute("DROP DATABASE IF EXISTS jobaccess");
		mysql.createStatement().execute("CREATE DATABASE jobaccess");
		mysql.setCatalog("jobaccess");
		MsAccessToMySQL.MsAccessToMySqlConversion(access, mysql, "parts");
		try (ResultSet rs = mysql.createStatement().executeQuery("SELECT title FROM jobaccess.parts WHERE id = 2")) {
			assertTrue(rs.next());
			assertEquals("nut", rs.getString(1));
		}
	}

	@Test
	void msAccessToFiles() throws Exception {
		String path = dir.toString();
		assertTrue(Files.readString(Path.of(MsAccessToCSV.MsAccessToCsvConvert(access, "parts", path))).contains("bolt"));
		assertTrue(Files.readString(Path.of(MsAccessToText.MsAccessToTextConvert(access, "parts", path, "|"))).contains("nut"));
		MSACCESS_TO_MYSQL_DUMP.MsaccessTOMySQLDump(access, path + "/mysql.sql", "parts");
		assertTrue(Files.readString(Path.of(path, "mysql.sql")).contains("bolt"));
		MSACCESS_TO_ORACLE_DUMP.MaAccessTOOracleDump(access, path + "/oracle.sql", "parts");
		assertTrue(Files.readString(Path.of(path, "oracle.sql")).contains("nut"));
	}
}
