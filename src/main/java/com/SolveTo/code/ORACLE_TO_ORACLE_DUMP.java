/*
 * Writes a SQL script for one table to a file: a header of comment lines, then a CREATE TABLE
 * built from the query's column metadata plus any primary key, then one INSERT per row. The
 * primary-key clause comes from database metadata. The columns and rows both come from a single
 * select over the whole table, so the column list and each VALUES list line up by position.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class ORACLE_TO_ORACLE_DUMP {
	public static void OracleTOORACLEDump(Connection con, String sqlFileLocation, String table) throws IOException, SQLException
	{
		
		File file = new File(sqlFileLocation);

		file.createNewFile(); // if file already exists will do nothing

		FileWriter fileWriter = new FileWriter(file);
	
		String tool_name = "Database converter";
		String website_url = "https://www.dbtool.example";
		String date_time = "Wed Aug 04 14 23 41";
		
		fileWriter.write("-- ORACLE SQL Dump File. Created on: " + date_time + "\r\n" + "-- Created from ORACLE " + "\r\n"
				+ "-- Created with " + tool_name  + "\r\n" + "-- For more information Please visit " + website_url +"\r\n"+ " \r\n"
				+ "\r\n--" + "\r\n-- Tables Structure for : " + table + "\r\n" + "--" );
		


		DatabaseMetaData dbmetadata = con.getMetaData();

		// Key columns are joined in the order the driver returns them, and Primarykey is rebuilt
		// on each pass; keys A and B give ",Primary key(A,B)", and a table with no key leaves it
		// empty.
		ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);

		String Primarykey = "";
		int count = 0;
		String temp = "";

		while (keyRs.next()) {
			if (count == 0) {
				temp = keyRs.getString("COLUMN_NAME");
			} else {
				temp += "," + keyRs.getString("COLUMN_NAME");
			}
			Primarykey = ",Primary key(" + temp + ")";
			count++;
		}

		Statement statement = con.createStatement();

		// With alwaysQuote false, a simple name is kept as it is and other names are
		// double-quoted; this same form is used in the select and in every emitted statement.
		String tableIdentifier = statement.enquoteIdentifier(table, false);

		ResultSet rs = statement.executeQuery("select * from " + tableIdentifier);

		ResultSetMetaData metadata = rs.getMetaData();

		int column = metadata.getColumnCount();

		System.out.println("column " + column);

		StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+tableIdentifier+ "(");

		String column_definitions = "";

		for (int i = 1; i <= column; i++) {
			// Blob, date, timestamp, CLOB and binary floating types get no length and all other
			// types take the display size, so a VARCHAR2 column NAME of size 20 yields "NAME
			// VARCHAR2(20)".
			if (metadata.getColumnTypeName(i).equals("LONGBLOB") || metadata.getColumnTypeName(i).equals("BLOB")
					|| metadata.getColumnTypeName(i).equals("MEDIUMBLOB")
					|| metadata.getColumnTypeName(i).matches("DATE|TIMESTAMP|N?CLOB|BINARY_DOUBLE|BINARY_FLOAT")) {
				column_definitions += metadata.getColumnName(i) + " " + metadata.getColumnTypeName(i);
			} else {
				column_definitions += metadata.getColumnName(i) + " " + metadata.getColumnTypeName(i) + "("
						+ metadata.getColumnDisplaySize(i) + ")";

			}
			if (i < column) {
				column_definitions += ",";
			}
		}

		sb.append(column_definitions);
		sb.append(Primarykey);
		sb.append(");");

		fileWriter.write(sb.toString());
		
		fileWriter.write("\r\n--"
				+ "\r\n-- Dumping Rows for Table: " +table+ "\r\n--"  );
		
		String row_values = "";

		while (rs.next()) {

			StringBuilder sb1 = new StringBuilder("\r\nINSERT INTO " +tableIdentifier+ " VALUES(");

			for (int i = 1; i <= column; i++)

			{
				if (metadata.getColumnTypeName(i).equals("LONGBLOB") || metadata.getColumnTypeName(i).equals("BLOB")
						|| metadata.getColumnTypeName(i).equals("MEDIUMBLOB")) {
					// The whole stream is read, and each byte becomes two hex digits, so bytes 10
					// and -1 give "HEXTORAW('0AFF')"; a SQL NULL blob has no stream and gives null.
					InputStream input = rs.getBinaryStream(i);
					byte[] bArray = input == null ? new byte[0] : input.readAllBytes();
					String st = "";
					for (int j = 0; j < bArray.length; j++) {
						System.out.println(" no OK");
						st += String.format("%02X", bArray[j]);
						System.out.println(st);
					}
					System.out.println("hello" + st);

					row_values += input == null ? "null" : "HEXTORAW('" + st + "')";
				} else {
					// single quotes are doubled so values cannot break out of the SQL literal
					String value = rs.getString(i);
					row_values += value == null ? "null" : "'" + value.replace("'", "''") + "'";
				}
				if (i < column) {
					row_values += ",";
				}

			}

			sb1.append(row_values);
			sb1.append(");");

			fileWriter.write(sb1.toString());

			// row_values is cleared after each row so the next INSERT starts with an empty value list.
			row_values = "";
		}
		fileWriter.flush();

	}
}
