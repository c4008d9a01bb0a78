/*
 * Exports every row of one MySQL table to a text file named after the table in the given
 * directory. It writes a header line of column names, then one line per row, with fields joined by
 * the caller's terminator and each line ending in CRLF. The whole text is built in one
 * StringBuilder and written in a single call; the path is returned, and a failure is passed on.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * This class is used to export data from MySQL to .txt file
 * 
 *
 */
public class MySQLToText {

	public static String MysqlToTextConvert(Connection con,String db_name,String table_name,String path_for_csv,String feilds_terminator) throws Exception {

		// declaring used variables |Header contains heading of file column| 
		//metaData containes the schema or metadata of table.
		// writer writes the collected text to the file|
		String Header[] = null;
		FileWriter writer=null;
		int ColumnCount;
		ResultSetMetaData metaData;



		try {
			// statement object
			Statement st = con.createStatement();
			// Switches the connection's current database, so the unqualified table name in the
			// select below resolves inside db_name.
			st.executeUpdate("use "+quoteIdentifier(db_name));
			// fetch all rows of the table

			ResultSet rs = st.executeQuery("select * from "+quoteIdentifier(table_name));

			// get the schema of table store in matadata
			// store the column name in Header array
			metaData = (ResultSetMetaData) rs.getMetaData();
			ColumnCount = metaData.getColumnCount();
			System.out.println(ColumnCount); 
			Header = new String[ColumnCount];
			int k =0;
			for(int i=1; i <= ColumnCount;i++) {
				Header[k] = metaData.getColumnName(i);
				k++;

			}
			File file = new File(path_for_csv +File.separator + table_name+".txt");
			file.createNewFile();

			// file writer
			writer = new FileWriter(file);
			StringBuilder sb = new StringBuilder();
			for(int l = 0;l < ColumnCount;l++) {
				sb.append(Header[l]);
				// The terminator goes only between columns, e.g. three columns a, b, c with ","
				// give a,b,c with no trailing comma.
				if ((ColumnCount-1) != l) {
					sb.append(feilds_terminator);
				}
			}
			sb.append("\r\n");
			// run  a loop that copy data from resultset to buffer
			while (rs.next()) {
				// copy data to buffer
				for (int j=0;j<Header.length;j++) {
					// Values are read by column name, and a SQL NULL is appended as the text null
					// by StringBuilder.
					sb.append(rs.getString(Header[j]));
					if ((ColumnCount-1) != j) {
						sb.append(feilds_terminator);
					}
				}
				sb.append("\r\n");
			}
			writer.write(sb.toString());
			writer.close();
			System.out.println("Completed");

		}
		catch (Exception e) {
			// Any failure, including file creation, is printed and passed on, so the caller
			// does not take the path as a written file.
			e.printStackTrace();  // print error
			throw e;
		}
		
		return path_for_csv +File.separator + table_name+".txt";
	}

	private static String quoteIdentifier(String name) {
		// Wraps the name in backticks and doubles any embedded backtick, e.g. a`b becomes `a``b`.
		return "`" + name.replace("`", "``") + "`";
	}
}
