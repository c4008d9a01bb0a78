/*
 * Checks the converters whose source is an Access file. data() creates an empty .accdb in the
 * JUnit temp folder, opens it through UCanAccess with CryptCodecOpener, and fills two tables. The
 * first two tests copy those tables into MySQL and into CSV, text and SQL dump files through the
 * one static connection. encrypted() writes a separate password-protected file by encoding its
 * pages itself. The last test uses that file to check that MsAccessConnection refuses wrong
 * passwords and accepts the right one.
 */
package com.SolveTo.code;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.Database.FileFormat;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.TableBuilder;
import com.healthmarketscience.jackcess.impl.JetFormat;
import com.healthmarketscience.jackcess.impl.OfficeCryptCodecHandler;
import com.healthmarketscience.jackcess.impl.PageChannel;
import com.healthmarketscience.jackcess.impl.office.OfficeBinaryDocRC4Provider;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.RC4Engine;

/** Runs the MS Access-source converters on an .accdb file opened through CryptCodecOpener. */
class MsAccessJobsTest {
	/**
	 * Opened once by data() and shared by the first two tests; they only read from it.
	 */
	static Connection access;
	@TempDir
	static Path dir;

	@BeforeAll
	static void data() throws Exception {
		File file = dir.resolve("shop.accdb").toFile();
		// Creating and closing at once leaves an empty V2010 file on disk, so UCanAccess opens an
		// existing file.
		DatabaseBuilder.create(FileFormat.V2010, file).close();
		// The URL names CryptCodecOpener as its jackcessOpener, with an empty user and password.
		access = DriverManager.getConnection("jdbc:ucanaccess://" + file.getPath() + ";jackcessOpener=com.SolveTo.code.CryptCodecOpener", "", "");
		try (Statement st = access.createStatement()) {
			st.execute("CREATE TABLE parts (id INTEGER PRIMARY KEY, title VARCHAR(40), price DOUBLE)");
			st.execute("INSERT INTO parts VALUES (1, 'bolt', 0.5)");
			st.execute("INSERT INTO parts VALUES (2, 'nut', 0.25)");
			st.execute("CREATE TABLE pics (id INTEGER PRIMARY KEY, pic OLE)");
			st.execute("INSERT INTO pics VALUES (1, X'00FF80')");
		}
	}

	@Test
	void msAccessToMysql() throws Exception {
		Connection mysql = MySqlJobsTest.connect();
		// Dropping and recreating gives an empty jobaccess database on each run. setCatalog makes
		// it the connection's current database, because the converter gets only the connection and
		// a table name.
		mysql.createStatement().execute("DROP DATABASE IF EXISTS jobaccess");
		mysql.createStatement().execute("CREATE DATABASE jobaccess");
		mysql.setCatalog("jobaccess");
		MsAccessToMySQL.MsAccessToMySqlConversion(access, mysql, "parts");
		try (ResultSet rs = mysql.createStatement().executeQuery("SELECT title FROM jobaccess.parts WHERE id = 2")) {
			assertTrue(rs.next());
			assertEquals("nut", rs.getString(1));
		}
		MsAccessToMySQL.MsAccessToMySqlConversion(access, mysql, "pics");
		try (ResultSet rs = mysql.createStatement().executeQuery("SELECT HEX(pic) FROM jobaccess.pics WHERE id = 1")) {
			assertTrue(rs.next());
			assertEquals("00FF80", rs.getString(1));
		}
	}

	@Test
	void msAccessToFiles() throws Exception {
		String path = dir.toString();
		// The CSV and text converters return the path of the file they wrote. The two dump
		// converters are given the full file path instead.
		assertTrue(Files.readString(Path.of(MsAccessToCSV.MsAccessToCsvConvert(access, "parts", path))).contains("bolt"));
		assertTrue(Files.readString(Path.of(MsAccessToText.MsAccessToTextConvert(access, "parts", path, "|"))).contains("nut"));
		MSACCESS_TO_MYSQL_DUMP.MsaccessTOMySQLDump(access, path + "/mysql.sql", "parts");
		assertTrue(Files.readString(Path.of(path, "mysql.sql")).contains("bolt"));
		MSACCESS_TO_ORACLE_DUMP.MaAccessTOOracleDump(access, path + "/oracle.sql", "parts");
		assertTrue(Files.readString(Path.of(path, "oracle.sql")).contains("nut"));
	}

	/**
	 * A copy of a new .accdb encrypted as Access does it with a password (Office binary RC4, as
	 * Jackcess Encrypt reads it), since no library here writes one: the header gets an encoding key
	 * and the password verifier, and every other page is encoded with the provider's own key.
	 */
	static File encrypted(String password) throws Exception {
		// The name is fixed, so every call writes to the same locked.accdb.
		File file = dir.resolve("locked.accdb").toFile();
		try (Database db = DatabaseBuilder.create(FileFormat.V2010, file)) {
			new TableBuilder("secret").addColumn(new ColumnBuilder("name", DataType.TEXT)).toTable(db).addRow("hidden");
		}
		try (FileChannel fc = FileChannel.open(file.toPath(), StandardOpenOption.READ, StandardOpenOption.WRITE)) {
			// The format read from the file gives the page size and header offsets. Page 0, the
			// header, is read as stored, and every page is then encoded by hand.
			JetFormat format = JetFormat.getFormat(fc);
			PageChannel pages = new PageChannel(fc, false, format, false);
			ByteBuffer header = pages.createPageBuffer();
			pages.readPage(header, 0);
			// The salt and the verifier are fresh random bytes on each call; only the encoding key
			// is fixed.
			byte[] key = { 1, 2, 3, 4 }, salt = new byte[16], verifier = new byte[16];
			new SecureRandom().nextBytes(salt);
			new SecureRandom().nextBytes(verifier);
			header.position(format.OFFSET_ENCODING_KEY);
			header.put(key);
			ByteBuffer info = ByteBuffer.allocate(52).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 1).putShort((short) 1).put(salt);
			// Jackcess's own private helpers are reached by reflection, so the password bytes and
			// the RC4 key are derived exactly as the reading side derives them.
			Method passwordBytes = OfficeCryptCodecHandler.class.getDeclaredMethod("getPasswordBytes", String.class);
			Method int2bytes = OfficeCryptCodecHandler.class.getDeclaredMethod("int2bytes", int.class);
			Method cipherKey = OfficeBinaryDocRC4Provider.class.getDeclaredMethod("computeEncryptionKey", byte[].class);
			passwordBytes.setAccessible(true);
			int2bytes.setAccessible(true);
			cipherKey.setAccessible(true);
			// The provider sees bytes 4 to 52 of info, the salt followed by the still-empty check
			// area.
			OfficeBinaryDocRC4Provider codec = new OfficeBinaryDocRC4Provider(pages, key, ByteBuffer.wrap(info.array(), 4, 48),
					(byte[]) passwordBytes.invoke(null, password));
			RC4Engine rc4 = new RC4Engine();
			// One continuous RC4 stream keyed for block 0 encrypts the verifier, then its MD5. A
			// reader with the same password decrypts both halves and finds the second is the hash
			// of the first; any other password gives a mismatch.
			rc4.init(true, (CipherParameters) cipherKey.invoke(codec, int2bytes.invoke(codec, 0)));
			byte[] check = new byte[32];
			rc4.processBytes(verifier, 0, 16, check, 0);
			rc4.processBytes(MessageDigest.getInstance("MD5").digest(verifier), 0, 16, check, 16);
			// info's position is 20, just after the salt, so the 32 check bytes fill it to 52.
			info.put(check);
			header.putShort(665, (short) 52);
			header.position(667);
			header.put(info.array());
			// Pages 1 to size / PAGE_SIZE - 1 are each encoded with their own page number and
			// written back in place. The header stays plain, and the long cast keeps n * PAGE_SIZE
			// from overflowing int.
			for (int n = 1; n < fc.size() / format.PAGE_SIZE; n++) {
				ByteBuffer page = pages.createPageBuffer();
				pages.readPage(page, n);
				fc.write(codec.encodePage(page, n, 0).rewind(), (long) n * format.PAGE_SIZE);
			}
			// The edited header goes back through the PageChannel once all other pages are
			// encoded.
			pages.startWrite();
			pages.writePage(header.rewind(), 0);
			pages.finishWrite();
		}
		return file;
	}

	@Test
	void passwordProtectedFileOpensOnlyWithItsPassword() throws Exception {
		File file = encrypted("secret");
		MainFrame mf = MySqlJobsTest.frame();
		for (String wrong : new String[] { "", "wrong" }) {
			mf.msaccesspassword = false;
			assertNull(MsAccessConnection.connectionToMsAccess(mf, file.getPath(), "", wrong));
			assertTrue(mf.msaccesspassword, wrong);
		}
		// With the right password the flag must stay false and the row written by encrypted() must
		// read back.
		mf.msaccesspassword = false;
		Connection con = MsAccessConnection.connectionToMsAccess(mf, file.getPath(), "", "secret");
		assertFalse(mf.msaccesspassword);
		try (ResultSet rs = con.createStatement().executeQuery("SELECT name FROM secret")) {
			assertTrue(rs.next());
			assertEquals("hidden", rs.getString(1));
		}
	}
}
