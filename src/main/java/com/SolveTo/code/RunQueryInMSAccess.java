/*
 * Standalone program that opens a fixed Access file through the UCanAccess JDBC driver and creates
 * a table named COLUMNS1 whose columns are all VARCHAR. Errors, including a COLUMNS1 table that
 * already exists, are printed and the program ends.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class RunQueryInMSAccess {

	public static void main(String[] args) {

		String database_url = args.length > 0 ? args[0] : "E:\\MSACCESS\\ok.accdb";

		String backslash = "\\";
		String slash = "/";
		try {

			Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");

			System.out.println("Class loading complete");

			// replace backslash by slash

			database_url = database_url.replace(backslash, slash);

			System.out.println(database_url);

			// The jackcessOpener option makes UCanAccess open the file through the named
			// CryptCodecOpener class instead of its default opener.
			Connection con = DriverManager
					.getConnection("jdbc:ucanaccess://" + database_url + ";" + "jackcessOpener=com.SolveTo.code.CryptCodecOpener");

			System.out.println("Connection successful");

			Statement st = con.createStatement();
			String sql = args.length > 1 ? args[1] : "create table COLUMNS1(TABLE_CATALOG VARCHAR(512),TABLE_SCHEMA VARCHAR(64),TABLE_NAME VARCHAR(64),COLUMN_NAME VARCHAR(64),ORDINAL_POSITION VARCHAR(255),COLUMN_DEFAULT VARCHAR(255),IS_NULLABLE VARCHAR(3),DATA_TYPE VARCHAR(64),CHARACTER_MAXIMUM_LENGTH VARCHAR(255),CHARACTER_OCTET_LENGTH VARCHAR(255),NUMERIC_PRECISION VARCHAR(255),NUMERIC_SCALE VARCHAR(255),DATETIME_PRECISION VARCHAR(255),CHARACTER_SET_NAME VARCHAR(32),COLLATION_NAME VARCHAR(32),COLUMN_TYPE VARCHAR(255),COLUMN_KEY VARCHAR(3),EXTRA VARCHAR(30),PRIVILEGES VARCHAR(80),COLUMN_COMMENT VARCHAR(255),GENERATION_EXPRESSION VARCHAR(255))";

			st.executeUpdate(sql);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
