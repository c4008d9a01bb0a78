/*
 * Copies one SQL Server table into a new MySQL table in two passes over the same `select *`
 * result. The first pass maps each column's reported type name to a MySQL column definition and
 * records a type tag per column in columnheader. The second pass binds every row through a
 * positional insert, choosing the setter from that tag. The primary key columns, read from source
 * metadata, are appended to the create statement. Both connections must be open; each is switched
 * to its database with `use` before it is queried.
 */
package com.VALRABEX.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ValraBex {
	/**
	 * Inside valraBexConversion these static fields are shadowed by parameters of the same
	 * names, so that method works only on the connections passed to it.
	 */
	static Connection con1 ;
	static Connection con2 ;

	/**
	 * Wraps the name in the driver's identifier quote string and doubles any quote inside it, so
	 * with a backtick, a`b becomes `a``b`; if the driver reports a blank quote string, the name is
	 * returned as is.
	 */
	private static String quoteIdentifier(Connection con, String name) throws SQLException {
		String q = con.getMetaData().getIdentifierQuoteString();
		if (q == null || q.trim().isEmpty()) {
			return name;
		}
		q = q.trim();
		return q + name.replace(q, q + q) + q;
	}

	public static String valraBexConversion(Connection con1, Connection con2, String old_table, String new_table, String mssql_database, 
				String mysql_database,JLabel row_count, boolean demo, JTextField mssql_dest_server) throws Exception, Error {
		Statement st1 = con1.createStatement();
		// Selects the source database so the unqualified select below resolves there.
		st1.executeUpdate("use "+quoteIdentifier(con1, mssql_database));

		//primary key columns of the old table
		DatabaseMetaData dbmetadata = con1.getMetaData();
		// The catalog is mssql_database and the schema is null, so key columns of old_table in any
		// schema of that catalog are returned, one row per key column.
		ResultSet keyRs = dbmetadata.getPrimaryKeys(mssql_database, null, old_table);
		String Primarykey = "";
		int count = 0;
		String temp = "";
		// Builds a comma list of quoted key column names; keys id and code give
		// ",Primary key(`id`,`code`)".
		// With no key, Primarykey stays empty and the create statement gets no key clause. The
		// leading comma lets it follow the last column definition directly.
		while (keyRs.next()) {
			if(count==0) {
				temp = quoteIdentifier(con2, keyRs.getString("COLUMN_NAME"));
			}
			else {
				temp = temp + "," +quoteIdentifier(con2, keyRs.getString("COLUMN_NAME"));
			}
			Primarykey = ",Primary key(" + temp + ")"; //for primary key 
			count++;
		}
		

		// This result set supplies both the column metadata for the schema pass and the rows for
		// the copy loop, so it is kept open until the copy ends.
		ResultSet rs = st1.executeQuery("select * from "+quoteIdentifier(con1, old_table));
		ResultSetMetaData metadata = rs.getMetaData();
		int column = metadata.getColumnCount();

		// Slot i-1 holds the tag for JDBC column i; the copy loop reads it back by the same index,
		// so both loops must keep column order.
		String[] columnheader = new String[column];
		String Query1 = "";
		
		// Each column goes through an if/else chain on the upper-cased type name, and the first
		// matching branch wins. Column names are written quoted into Query1.
		for(int i=1;i<=column;i++) {

			// It will check all the datatypes of columns and store the converted datatype to array of datatype and create a table and also complete Query
			// check if datatype of column in old table is String, if yes the it will change it to appropriate datatype in mysql type of VARCHAR,LONGTEXT,CHAR
			
			 if(metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT")) {
					columnheader[i-1] = "BIGINT";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "BIGINT";
				}
			 
			 else if(metadata.getColumnTypeName(i).toUpperCase().equals("BINARY") || metadata.getColumnTypeName(i).toUpperCase().equals("SQL_VARIANT")) {
					columnheader[i-1] = "BLOB";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "BLOB";
				}
			 else if(metadata.getColumnTypeName(i).toUpperCase().equals("VARBINARY") || metadata.getColumnTypeName(i).toUpperCase().equals("GEOMETRY") || metadata.getColumnTypeName(i).toUpperCase().equals("GEOGRAPHY") || metadata.getColumnTypeName(i).toUpperCase().equals("IMAGE")) {
					columnheader[i-1] = "LONGBLOB";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "LONGBLOB";//BLOB DATA
				}
			 else if(metadata.getColumnTypeName(i).toUpperCase().equals("BIT")) {
					columnheader[i-1] = "TINYINT";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "TINYINT";
				}
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR")) {
					// A VARCHAR whose display size is above 16383 becomes LONGTEXT, which the copy
					// loop streams; otherwise the size is kept, so display size 50 gives
					// VARCHAR(50).
					if(metadata.getColumnDisplaySize(i) > 16383) {
						columnheader[i-1] = "LONGTEXT";
						Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "LONGTEXT";
					}
					else {
					columnheader[i-1] = "VARCHAR";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
					}
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("CHAR")) {
					columnheader[i-1] = "VARCHAR";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATE")) {
					// DATE and DATETIME2 are stored as VARCHAR(255) and copied as the driver's
					// string form of the value.
					columnheader[i-1] = "VARCHAR";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "VARCHAR"+"(255)";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLDATETIME")) {
					columnheader[i-1] = "DATETIME";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "DATETIME";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME2")) {
					columnheader[i-1] = "VARCHAR";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "VARCHAR"+"(255)";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIMEOFFSET") || metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR")) {
					// A value longer than 255 characters, up to NVARCHAR(max), gets LONGTEXT.
					columnheader[i-1] = "VARCHAR";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + (metadata.getColumnDisplaySize(i) > 255 ? "LONGTEXT" : "VARCHAR"+"(255)");
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY")) {
					columnheader[i-1] = "DECIMAL";
					// Precision and scale are the source's, so DECIMAL(12,2) stays DECIMAL(12,2).
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "DECIMAL" + "(" + metadata.getPrecision(i) + "," + metadata.getScale(i) + ")";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT") || metadata.getColumnTypeName(i).toUpperCase().equals("REAL")) {
					columnheader[i-1] = "DOUBLE";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "DOUBLE";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("INT")) {
					columnheader[i-1] = "INT";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "INT";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT")) {
					columnheader[i-1] = "SMALLINT";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "SMALLINT";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT")) {
					columnheader[i-1] = "INT";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "INT";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("MONEY")) {
					columnheader[i-1] = "DECIMAL";
					// MONEY uses the same precision rule as DECIMAL but with scale 4.
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "DECIMAL" + "(" + metadata.getColumnDisplaySize(i) + ",4)";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("NCHAR")) {
					columnheader[i-1] = "CHAR";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "CHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("NTEXT") || metadata.getColumnTypeName(i).toUpperCase().equals("TEXT")) {
					columnheader[i-1] = "LONGTEXT";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "LONGTEXT";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("NUMERIC") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY")) {
					columnheader[i-1] = "DECIMAL";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "DECIMAL" + "(" + metadata.getColumnDisplaySize(i) + ",5)";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR")){
					columnheader[i-1] = "DECIMAL";
					Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "DECIMAL" + "(" + metadata.getColumnDisplaySize(i) + ",5)";
				}
				else {
					// Any type not matched above becomes VARCHAR(255). A column named user in any
					// case is defined as user1 instead; the insert is positional, so its data
					// still lands in that column.
					columnheader[i-1] = "VARCHAR";
					if(metadata.getColumnName(i).toUpperCase().equals("USER")) {
						Query1 += "user1" + " " + "VARCHAR(255)";
					}
					else {
						Query1 += quoteIdentifier(con2, metadata.getColumnName(i)) + " " + "VARCHAR(255)";
					} 

				}
			// A comma goes between definitions but not after the last, so the Primarykey suffix
			// supplies its own leading comma.
			if(i<column) {
				Query1 += ",";      // column ke bich (,) lagane ke liye ... e.g....(id,name,gender)
			}
				
		}

		// All columns and their datatypes query
		System.out.println("create table "+old_table+"("+ Query1 + Primarykey +")");
		
		String query = ""; // to insert the values 

		// One placeholder per column, so three columns give "?,?,?".
		for(int i=1;i<=column;i++) {
			query += "?"; // column ke bich (,) and last ) lagane ke liye ... e.g......?,?,?);
			if(i<column) {
				query += ",";
			}
		}

		// Connected to MySql
		Statement st2 = con2.createStatement();
		// Selects the target database so the create and insert below resolve there.
		st2.executeUpdate("use "+quoteIdentifier(con2, mysql_database));

		//create the new table in mysql
		String quotedNewTable = quoteIdentifier(con2, new_table);
		// If a table of that name already exists this throws, and the exception reaches the caller
		// before any row is copied.
		st2.executeUpdate("create table "+quotedNewTable+"("+ Query1 + Primarykey +")"); // mydatabase mei table bna diya
		query = "insert into "+quotedNewTable+" values("+ query + ")";
		System.out.println(query);

		// This will insert the data of old table column to new created table 
		while(rs.next()) {
			// A statement is prepared for each source row and bound from scratch.
			PreparedStatement ps = con2.prepareStatement(query);
			InputStream[] inputStream = new InputStream[column];

			// The tag from the schema pass chooses the setter. getInt and getDouble return 0 for
			// SQL NULL, so nulls in INT and DOUBLE columns are bound as null after them; the
			// string and stream setters pass null through.
			for(int i=0;i<columnheader.length;i++) {
				int num = i +1;

				if(columnheader[i].equals("VARCHAR")) {
					ps.setString(num, rs.getString(num));
				}
				else if(columnheader[i].equals("CHAR")) {
					ps.setString(num, rs.getString(num));
				}
				else if(columnheader[i].equals("SMALLINT")) {
					ps.setString(num, rs.getString(num));
				}
				else if(columnheader[i].equals("INT")) {
					ps.setInt(num, rs.getInt(num));
					if (rs.wasNull()) ps.setString(num, null);
				}
				else if(columnheader[i].equals("DOUBLE")) {
					ps.setDouble(num, rs.getDouble(num));
					if (rs.wasNull()) ps.setString(num, null);
				}
				else if(columnheader[i].equals("DECIMAL")) {
					ps.setString(num, rs.getString(num));
				}
				else if(columnheader[i].equals("DATETIME")) {
					ps.setString(num, rs.getString(num));
				}
				else if(columnheader[i].equals("LONGTEXT")) {
					// The reader is passed straight through, so it must be used up by
					// executeUpdate before rs.next moves the cursor on.
					Reader datareader = rs.getCharacterStream(num); // getting along character string form database
					ps.setCharacterStream(num, datareader);
				}
				else if(columnheader[i].equals("TINYINT")) {
					ps.setString(num, rs.getString(num));
				}
				else if(columnheader[i].equals("LONGBLOB")) {
					// Binary columns are streamed the same way, and each stream is kept in
					// inputStream at the column's slot.
					inputStream[i] = rs.getBinaryStream(num); // getting along binary stream form database
					ps.setBinaryStream(num, inputStream[i]);
				}
				else if(columnheader[i].equals("BLOB")) {
					inputStream[i] = rs.getBinaryStream(num); // getting along binary stream form database
					ps.setBinaryStream(num, inputStream[i]);
				}
				else if(columnheader[i].equals("BIGINT")) {
					ps.setString(num, rs.getString(num));
				}
				else {
					ps.setString(num, rs.getString(num));
				}

			}

			// Each row is inserted by its own executeUpdate, and commits follow con2's auto-commit
			// setting.
			ps.executeUpdate();
			ps.close();
		}

		if(rs!=null) {
			rs.close();
		}

		String foreignkey = "";

		//foreign KEY PORTION
		keyRs = dbmetadata.getExportedKeys(null, null, old_table);
		while(keyRs.next()) {
			String tablename = keyRs.getString(3);
			String columnname = keyRs.getString(4);
			String foreignkeyname = keyRs.getString(7);
			String foreignkeycolumnname = keyRs.getString(8);
			
			// Each iteration overwrites foreignkey, so after the loop it describes only the last
			// row returned.
			foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname + ") REFERENCES "+tablename+"("+columnname+")";
		}

		if(keyRs!=null) {
			keyRs.close();
		}
		
	// Returns new_table exactly as passed, without identifier quotes.
	return 	new_table;
	}

	
}
