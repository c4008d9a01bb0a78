/*
 * Copies the fixed table textdatatype from database root on con1 into a new table datatype2DEMO2
 * in database test123456 on con2. The steps match the MySQL copier: read the primary key, build
 * column definitions from the select's metadata, create the table, then insert row by row. This
 * type map assigns tags such as INTEGER, BOOLEAN, TIMESTAMP and NUMERIC. The row loop has no
 * branch for those tags, so they are bound with the final setString. Any exception is caught and
 * printed, so main always returns normally.
 */
package com.VALRABEX.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MsSQLToMsAccess {
	static Connection con1 ;
	static Connection con2 ;

	public static void main(String args[]) {
		
		try {
	
			System.out.println("Connected to MsSql");
			System.out.println("Connected to MySql");
			
			
			String mysql_database = "test123456";
			String mssql_database = "root";
			String table = "textdatatype";
			// The database and table names are concatenated unquoted into the SQL.
			Statement st1 = con1.createStatement();
			System.out.println("use "+mssql_database);
			st1.executeUpdate("use "+mssql_database);

			//primary key columns of the old table
			DatabaseMetaData dbmetadata = con1.getMetaData();
			// Catalog and schema are null here, so primary keys of any table named textdatatype
			// are collected.
			ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);
			String Primarykey = "";
			int count = 0;
			String temp = "";
			while (keyRs.next()) {
				if(count==0) {
					temp = keyRs.getString("COLUMN_NAME");
				}
				else {
					temp = temp + "," +keyRs.getString("COLUMN_NAME");
				}
				Primarykey = ",Primary key(" + temp + ")"; //for primary key 
				count++;
			}

			ResultSet rs = st1.executeQuery("select * from "+table);
			ResultSetMetaData metadata = rs.getMetaData();
			int column = metadata.getColumnCount();
			String[] columnheader = new String[column];
			String Query1 = "";

			for(int i=1;i<=column;i++) {

				// It will check all the datatypes of columns and store the converted datatype to array of datatype and create a table and also complete Query
				// check if datatype of column in old table is String, if yes the it will change it to appropriate datatype in mysql type of VARCHAR,LONGTEXT,CHAR

				if(metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT") ||  metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT")) {
					// An Access INTEGER is 32 bits wide, so a BIGINT becomes NUMERIC(19,0).
					columnheader[i-1] = "INTEGER";
					Query1 += metadata.getColumnName(i) + " " + (metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT") ? "NUMERIC(19,0)" : "INTEGER");
				}else if(metadata.getColumnTypeName(i).toUpperCase().equals("BINARY") || metadata.getColumnTypeName(i).toUpperCase().equals("SQL_VARIANT") || metadata.getColumnTypeName(i).toUpperCase().equals("VARBINARY") || metadata.getColumnTypeName(i).toUpperCase().equals("GEOMETRY") || metadata.getColumnTypeName(i).toUpperCase().equals("GEOGRAPHY") || metadata.getColumnTypeName(i).toUpperCase().equals("IMAGE")) {
					columnheader[i-1] = "BLOB";
					Query1 += metadata.getColumnName(i) + " " + "BLOB";
				}else if(metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR") ||  metadata.getColumnTypeName(i).toUpperCase().equals("CHAR") || metadata.getColumnTypeName(i).toUpperCase().equals("DATE") || metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME2") || metadata.getColumnTypeName(i).toUpperCase().equals("DATETIMEOFFSET") || metadata.getColumnTypeName(i).toUpperCase().equals("NCHAR") || metadata.getColumnTypeName(i).toUpperCase().equals("NTEXT") || metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR") || metadata.getColumnTypeName(i).toUpperCase().equals("TEXT")) {
					// Text and date-like types become VARCHAR. Above display size 16383 the length
					// is capped at 16300, and the tag "VARHCAR" matches no copy branch, so that
					// column is bound through the final setString.
					if(metadata.getColumnDisplaySize(i) > 16383) {
						columnheader[i-1] = "VARHCAR";
						Query1 +=  metadata.getColumnName(i) + " " + "VARCHAR"+"("+"16300"+ ")";
					}
					else {
					columnheader[i-1] = "VARCHAR";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
					}
				}else if( metadata.getColumnTypeName(i).toUpperCase().equals("BIT")) {
					columnheader[i-1] = "BOOLEAN";
					Query1 += metadata.getColumnName(i) + " " + "BOOLEAN";
				}else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLDATETIME")) {
					columnheader[i-1] = "TIMESTAMP";
					Query1 += metadata.getColumnName(i) + " " + "TIMESTAMP";
				}
				else if(metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL") || metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY") || metadata.getColumnTypeName(i).toUpperCase().equals("NUMERIC") || metadata.getColumnTypeName(i).toUpperCase().equals("MONEY")){
					columnheader[i-1] = "DOUBLE";
					Query1 += metadata.getColumnName(i) + " " + "DOUBLE"+"("+metadata.getColumnDisplaySize(i)+",5)";
				}else if(metadata.getColumnTypeName(i).toUpperCase().equals("REAL") || metadata.getColumnTypeName(i).toUpperCase().equals("INT")) {
					// NUMERIC without a scale keeps no fraction, so a REAL becomes DOUBLE.
					columnheader[i-1] = "NUMERIC";
					Query1 += metadata.getColumnName(i) + " " + (metadata.getColumnTypeName(i).toUpperCase().equals("REAL") ? "DOUBLE" : "NUMERIC");
				}
				else {
					// A column named user in any case is defined as user1; the positional insert
					// still fills it.
					columnheader[i-1] = "VARCHAR";
					if(metadata.getColumnName(i).toUpperCase().equals("USER")) {
						Query1 += "user1" + " " + "VARCHAR(255)";
					}
					else {
						Query1 += metadata.getColumnName(i) + " " + "VARCHAR(255)";
					}

				}

				if(i<column) {
					Query1 += ",";      // column ke bich (,) lagane ke liye ... e.g....(id,name,gender)
				}
				
			
			}

			// All columns and their datatypes query
			System.out.println("create table "+table+"("+ Query1 + Primarykey +")");
			
			String query = ""; // to insert the values 

			for(int i=1;i<=column;i++) {
				query += "?"; // column ke bich (,) and last ) lagane ke liye ... e.g......?,?,?);
				if(i<column) {
					query += ",";
				}
			}

			// Connected to MySql
			Statement st2 = con2.createStatement();
			st2.executeUpdate("use "+mysql_database);

			//create the table datatype2DEMO2 in mysql
			st2.executeUpdate("create table datatype2DEMO2("+ Query1 + Primarykey +")"); // mydatabase mei table bna diya
			query = "insert into datatype2DEMO2 values("+ query + ")";
			System.out.println(query);

			// One prepared statement is reused for every row, and each row rebinds all parameters
			// before executeUpdate.
			PreparedStatement ps = con2.prepareStatement(query);
			// This will insert the data of old table column to new created table 
			while(rs.next()) {
				InputStream[] inputStream = new InputStream[column];

				// Slot i holds the tag for JDBC column i+1, in the order set by the schema pass.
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
					}
					else if(columnheader[i].equals("DOUBLE")) {
						ps.setDouble(num, rs.getDouble(num));
					}
					else if(columnheader[i].equals("DECIMAL")) {
						ps.setString(num, rs.getString(num));
					}
					else if(columnheader[i].equals("DATETIME")) {
						ps.setString(num, rs.getString(num));
					}
					else if(columnheader[i].equals("LONGTEXT")) {
						Reader datareader = rs.getCharacterStream(num); // getting along character string form database
						ps.setCharacterStream(num, datareader);
					}
					else if(columnheader[i].equals("TINYINT")) {
						ps.setString(num, rs.getString(num));
					}
					else if(columnheader[i].equals("LONGBLOB")) {
						// The source binary stream is handed straight to the insert, so
						// executeUpdate must read it before rs.next advances.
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
				ps.executeUpdate();
			}

			String foreignkey = "";

			//foreign KEY PORTION
			keyRs = dbmetadata.getExportedKeys(null, null, table);
			while(keyRs.next()) {
				String tablename = keyRs.getString(3);
				String columnname = keyRs.getString(4);
				String foreignkeyname = keyRs.getString(7);
				String foreignkeycolumnname = keyRs.getString(8);

				foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname + ") REFERENCES "+tablename+"("+columnname+")";
			}

		} catch (Exception ex) {
			// Printing the exception is the only report of failure; rows inserted before it stay
			// in the target table.
			System.out.println(ex);
		}
	}
}
