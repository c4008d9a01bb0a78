/*
 * Writes table_name.txt into path_for_csv, with fields separated by feilds_terminator and lines
 * ending in CRLF. It switches con to db_name, then exports a fixed query on sys.tables listing
 * table names, so table_name only names the file. The whole file, header first, is assembled in
 * one StringBuilder and written at once; the file's path is returned, and on errors they are
 * printed and null is returned.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class MssqlToText {

	public static String MssqlToTextConvert(Connection con, String db_name, String table_name, String path_for_csv,
			String feilds_terminator) {
		try {
			Statement st = con.createStatement();
			st.executeUpdate("use " + quoteIdentifier(con, db_name));
			ResultSet rs = st.executeQuery("select name from sys.tables go");
			ResultSetMetaData metaData = rs.getMetaData();
			int ColumnCount = metaData.getColumnCount();
			System.out.println(ColumnCount);
			String[] Header = new String[ColumnCount];
			int k = 0;
			for (int i = 1; i <= ColumnCount; i++) {
				Header[k] = metaData.getColumnName(i);
				k++;
			}
			File file = new File(path_for_csv + File.separator + table_name + ".txt");
			file.createNewFile();
			FileWriter writer = new FileWriter(file);
			StringBuilder sb = new StringBuilder();
			// The header line uses the same terminator, with none after the last name; with "|"
			// and columns a and b it is "a|b".
			for (int l = 0; l < ColumnCount; l++) {
				sb.append(Header[l]);
				if (ColumnCount - 1 != l) {
					sb.append(feilds_terminator);
				}
			}
			sb.append("\r\n");
			while (rs.next()) {
				for (int j = 0; j < Header.length; j++) {
					// A SQL NULL is appended as the text "null", and values are not escaped, so a
					// value holding the terminator splits into extra fields.
					sb.append(rs.getString(Header[j]));
					if (ColumnCount - 1 != j) {
						sb.append(feilds_terminator);
					}
				}
				sb.append("\r\n");
			}
			writer.write(sb.toString());
			writer.close();
			System.out.println("Completed");
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Wraps the name in the identifier quote and doubles any quote inside it; with no quote string
	 * the name is returned unchanged.
	 */
	private static String quoteIdentifier(Connection con, String name) throws SQLException {
		String q = con.getMetaData().getIdentifierQuoteString();
		if (q == null || q.trim().isEmpty()) {
			return name;
		}
		return q + name.replace(q, q + q) + q;
	}

}
