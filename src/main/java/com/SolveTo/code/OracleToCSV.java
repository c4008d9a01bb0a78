/*
 * Exports one table to a file named after the table in the given directory. The header row of
 * column names goes through CSVWriter, while the rows are joined with commas into one buffer and
 * written straight to the underlying FileWriter. Errors are printed rather than thrown, and null
 * is returned either way.
 */
package com.SolveTo.code;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class OracleToCSV {
	
	static FileWriter writer;

	public static String OracleToCsvConvert(Connection con, String table_name, String path_for_csv) {

		try {

			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery("select * from " + st.enquoteIdentifier(table_name, false));
			ResultSetMetaData metaData = rs.getMetaData();

			int ColumnCount = metaData.getColumnCount();

			System.out.println(ColumnCount);

			String[] Header = new String[ColumnCount];

			int k = 0;

			for (int i = 1; i <= ColumnCount; i++) {
				Header[k] = metaData.getColumnName(i);
				k++;
			}

			// Instantiating the CSVWriter class
			writer = new FileWriter(path_for_csv + File.separator + table_name + ".csv");
			CSVWriter csvWriter = new CSVWriter(writer);

			// Writing data to a csv file
			csvWriter.writeNext(Header);
			StringBuilder sb = new StringBuilder();

			while (rs.next()) {
				for (int j = 0; j < Header.length; j++) {
					// Values are read by column name and quoted as the header is, with inner quotes
					// doubled, and no comma follows the last column, so a row with 1 and Ann becomes
					// "1","Ann" followed by CRLF.
					sb.append("\"" + String.valueOf(rs.getString(Header[j])).replace("\"", "\"\"") + "\"");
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

			return null;

		} catch (Error e) {
			System.out.println(e);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
}
