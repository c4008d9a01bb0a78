/*
 * Writes table_name.csv into path_for_csv after switching con to db_name. The rows come from a
 * fixed query listing the names in sys.tables, so table_name only names the file. The header goes
 * through an opencsv CSVWriter, while data lines are joined by hand and written to the same
 * FileWriter. The file's path is returned; errors are printed and null is returned.
 */
package com.SolveTo.code;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class MssqlToCSV {
	static FileWriter writer;

	public static String MssqlToCsvConvert(Connection con, String db_name, String table_name, String path_for_csv) {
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
			writer = new FileWriter(path_for_csv + File.separator + table_name + ".csv");
			CSVWriter csvWriter = new CSVWriter(writer);
			csvWriter.writeNext(Header);
			StringBuilder sb = new StringBuilder();
			while (rs.next()) {
				for (int j = 0; j < Header.length; j++) {
					// Values are written unquoted, and a SQL NULL is appended as the text "null".
					sb.append(rs.getString(Header[j]));
					// Omits the comma after the last column.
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
			return path_for_csv + File.separator + table_name + ".csv";

		} catch (Error e) {
			System.out.println(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Wraps the name in the driver's identifier quote and doubles any quote inside it, so with a
	 * double-quote string a"b becomes "a""b"; with no quote string the name is used as is.
	 */
	private static String quoteIdentifier(Connection con, String name) throws SQLException {
		String q = con.getMetaData().getIdentifierQuoteString();
		if (q == null || q.trim().isEmpty()) {
			return name;
		}
		return q + name.replace(q, q + q) + q;
	}

}
