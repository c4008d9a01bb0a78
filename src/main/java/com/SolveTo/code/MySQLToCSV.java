/*
 * Exports every row of table_name from db_name into table_name.csv under path_for_csv and returns
 * that file path. The header goes through an opencsv CSVWriter, and data lines are built by hand
 * with commas. Binary columns are rendered as 0x-prefixed hex, and other values are optionally
 * passed through checkDemo. The rowcount label shows the running number of rows read.
 */
package com.SolveTo.code;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JLabel;

public class MySQLToCSV {

	static FileWriter writer;

	public static String MysqlToCsvConvert(Connection con, String db_name, String table_name, String path_for_csv,
			JLabel rowcount, Boolean demo) {
		try {
			Statement st = con.createStatement();
			st.executeUpdate("use " + quoteIdentifier(con, db_name));
			ResultSet rs = st.executeQuery("select * from " + quoteIdentifier(con, table_name));
			ResultSetMetaData metaData = rs.getMetaData();
			int ColumnCount = metaData.getColumnCount();
			System.out.println(ColumnCount);
			String[] Header = new String[ColumnCount];
			int k = 0;
			for (int i = 1; i <= ColumnCount; i++) {
				Header[k] = metaData.getColumnName(i);
				k++;
			}
			writer = new FileWriter(path_for_csv + File.separator + table_name + ".csv");
			CSVWriter csvWriter = new CSVWriter(writer);
			csvWriter.writeNext(Header);
			StringBuilder sb = new StringBuilder();
			int row_count = 0;
			while (rs.next()) {
				row_count += 1;
				// Updated once per row, so the label ends at the total row count.
				rowcount.setText(String.valueOf(row_count));
				for (int j = 0; j < Header.length; j++) {
					System.out.println("colomn name " + metaData.getColumnTypeName(j + 1));
					// LONGBLOB, BLOB and MEDIUMBLOB columns are read as streams and hex-encoded;
					// every other type is read as a string.
					if (metaData.getColumnTypeName(j + 1).toUpperCase().equals("LONGBLOB")
							|| metaData.getColumnTypeName(j + 1).toUpperCase().equals("BLOB")
							|| metaData.getColumnTypeName(j + 1).toUpperCase().equals("MEDIUMBLOB")) {
						System.out.println("second time++++++++");
						InputStream input = rs.getBinaryStream(Header[j]);
						byte[] bArray = null;
						String hex_value = "";
						try {

							// The buffer is sized by available(), so it holds only what the stream
							// reports as ready; a SQL NULL gives a null stream, the call throws
							// and the value becomes "null".
							bArray = new byte[input.available()];
							while (input.read(bArray) > 0) {
							}

							// binary values are written as a 0x-prefixed hex string
							String hex_digits = "";
							int len = bArray.length;
							for (int l = 0; l < len; l++) {
								// Writes two upper-case hex digits per byte, so bytes 0x0A and
								// 0xFF give "0x0AFF".
								hex_digits = hex_digits + String.format("%02X", bArray[l]);
							}
							hex_value = hex_value + "0x" + hex_digits;

						} catch (Exception ex) {
							hex_value = hex_value + "null";
						}
						sb.append(hex_value);

					} else {
						if (demo) {
							// In demo mode each non-binary value gets the "Demo" suffix.
							sb.append(MySQLToCSV.checkDemo(rs.getString(Header[j])));
						} else {
							sb.append(rs.getString(Header[j]));
						}
					}
					if (ColumnCount - 1 != j) {
						sb.append(",");
					}
				}
				sb.append("\r\n");
			}
			writer.write(sb.toString());
			csvWriter.close();
			writer.close();
			System.out.println("Completed");

		} catch (Error e) {
			System.out.println(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The path is returned whether or not the export succeeded.
		return path_for_csv + File.separator + table_name + ".csv";
	}

	/**
	 * Appends by string concatenation, so "abc" gives "abcDemo" and null gives "nullDemo".
	 */
	public static String checkDemo(String strDemo) {
		return strDemo + "Demo";
	}

	private static String quoteIdentifier(Connection con, String name) throws SQLException {
		String q = con.getMetaData().getIdentifierQuoteString();
		if (q == null || q.trim().isEmpty()) {
			return name;
		}
		return q + name.replace(q, q + q) + q;
	}

}
