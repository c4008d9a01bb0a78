/*
 * Copies a MySQL table into Oracle under the same name, translating each source column type to an
 * Oracle type and appending a caller-supplied foreign-key clause. Primary key columns come from
 * JDBC metadata, column names and types from a "select *" on the source, and that same result set
 * then supplies the rows inserted through one prepared statement on con2. A parallel array records
 * the Oracle type chosen per column, and the copy loop reads it to decide how each value is
 * fetched and bound. Exceptions are printed and not rethrown.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class ForeignKeyTableCreationForMySqlOracle {
	/**
	 * tablename names both the source table and the created Oracle table; foreignkey is appended
	 * after the column and key definitions, so it needs a leading comma or must be empty.
	 */
	public static void tableWithForeignKey(Connection con1, Connection con2,String tablename,String foreignkey) {
		
		try {
			System.out.println("Connected to Oracle");
			DatabaseMetaData dbmetadata = con1.getMetaData();
			ResultSet rs = null;
			// Null catalog and schema do not narrow the lookup; each key column row extends the
			// list, e.g. ",Primary key(id,code)", and with no rows no primary key is declared.
			ResultSet rs11 = dbmetadata.getPrimaryKeys(null, null, tablename);
			String Primarykey="";
			int count=0;
			String temp="";
			while(rs11.next()) {
			if(count==0) {
				temp=rs11.getString("COLUMN_NAME");

			}
			else {
				temp+=","+rs11.getString("COLUMN_NAME");
				
			}
			Primarykey=",Primary key("+temp+")";
			count++;
			
			}
			Statement  st = con1.createStatement();
			 // This result set serves twice: its metadata drives the column definitions, and after
			 // the table is created its rows are copied without a second query.
			 rs = st.executeQuery("select * from "+tablename);
			
			ResultSetMetaData metadata = rs.getMetaData();
			int column = metadata.getColumnCount();
			// Holds one tag per column (BLOB, CLOB, NUMBER, DATE, VARCHAR2 or VARCHAR) that the
			// copy loop uses to pick the bind method.
			String columnheader[] = new String[column];
			String Query1 = "";
			// map MySQL column types to Oracle column types
			for (int i = 1; i <= column; i++) {

				// Type names are compared exactly against what the MySQL driver reports; LONGBLOB,
				// BLOB and MEDIUMBLOB all become BLOB, and TEXT, MEDIUMTEXT and LONGTEXT become
				// CLOB.
				if (metadata.getColumnTypeName(i).equals("LONGBLOB")) {
					columnheader[i - 1] = "BLOB";
					Query1 += metadata.getColumnName(i) + " " + "BLOB";
				} else if (metadata.getColumnTypeName(i).equals("BLOB")) {
					columnheader[i - 1] = "BLOB";
					Query1 += metadata.getColumnName(i) + " " + "BLOB";
				} else if (metadata.getColumnTypeName(i).equals("MEDIUMBLOB")) {
					columnheader[i - 1] = "BLOB";
					Query1 += metadata.getColumnName(i) + " " + "BLOB";
				} else if (metadata.getColumnTypeName(i).equals("TEXT")) {
					columnheader[i - 1] = "CLOB";
					Query1 += metadata.getColumnName(i) + " " + "CLOB";
				} else if (metadata.getColumnTypeName(i).equals("MEDIUMTEXT")) {
					columnheader[i - 1] = "CLOB";
					Query1 += metadata.getColumnName(i) + " " + "CLOB";
				} else if (metadata.getColumnTypeName(i).equals("LONGTEXT")) {
					columnheader[i - 1] = "CLOB";
					Query1 += metadata.getColumnName(i) + " " + "CLOB";
				} else if (metadata.getColumnTypeName(i).equals("TINYTEXT")) {
					// TINYTEXT, TIME, ENUM, SET and CHAR are all declared VARCHAR2(255) and later
					// copied as strings.
					columnheader[i - 1] = "VARCHAR2";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR2(255)";
				} else if (metadata.getColumnTypeName(i).equals("TIME")) {
					columnheader[i - 1] = "VARCHAR2";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR2(255)";
				} else if (metadata.getColumnTypeName(i).equals("ENUM")) {
					columnheader[i - 1] = "VARCHAR2";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR2(255)";
				} else if (metadata.getColumnTypeName(i).equals("SET")) {
					columnheader[i - 1] = "VARCHAR2";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR2(255)";
				} else if (metadata.getColumnTypeName(i).equals("TINYINT")) {
					// Every integer, floating and decimal type, and BIT, becomes NUMBER with no
					// precision, and values are later bound as strings for Oracle to convert, e.g.
					// "12.5".
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("SMALLINT")) {
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("MEDIUMINT")) {
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("INT")) {
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("FLOAT")) {
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("DOUBLE")) {
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("DECIMAL")) {
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("BIT")) {
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("BIGINT")) {
					columnheader[i - 1] = "NUMBER";
					Query1 += metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).equals("DATE")) {
					// DATE and TIMESTAMP both become DATE and are later bound with
					// getTimestamp/setTimestamp, which keep the time of day.
					columnheader[i - 1] = "DATE";
					Query1 += metadata.getColumnName(i) + " " + "DATE";
				} else if (metadata.getColumnTypeName(i).equals("TIMESTAMP")) {
					columnheader[i - 1] = "DATE";
					Query1 += metadata.getColumnName(i) + " " + "DATE";
				} else if (metadata.getColumnTypeName(i).equals("CHAR")) {
					columnheader[i - 1] = "VARCHAR2";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR2(255)";
				} else if (metadata.getColumnTypeName(i).equals("VARCHAR")) {
					columnheader[i - 1] = "VARCHAR";
					// VARCHAR keeps the metadata display size, so a varchar(45) column is declared
					// "VARCHAR(45)".
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
				}
				
				else {
					// Any type name not listed above is declared VARCHAR2(255) and copied as a
					// string.
					columnheader[i - 1] = "VARCHAR2";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR2(255)";

				}

				// Commas separate the definitions, with none after the last column.
				if (i < column) {
					Query1 += ",";
				}
			}
			System.out.println("create table "+tablename+"("+Query1+Primarykey+foreignkey+")");
			String query = "";
			// One "?" per column, e.g. "?,?,?" for three columns.
			for (int i = 1; i <= column; i++) {
				query += "?";
				if (i < column) {
					query += ",";
				}
			}
			Statement st2 = con2.createStatement();
			st2.executeUpdate("create table "+tablename+"("+Query1+Primarykey+foreignkey+")");
			query = "insert into " +tablename+ " values(" + query + ")";
			System.out.println(query);
			
			PreparedStatement ps = con2.prepareStatement(query);
			
			// Rows come from the result set opened for metadata; its cursor has not moved yet, so
			// the loop starts at the first row.
			while(rs.next()) {
				InputStream inputStream[] = new InputStream[column];
				for (int i = 0; i < columnheader.length; i++) {

					int num = i + 1;
					// CLOB values are passed as character streams and BLOB values as binary
					// streams, so large values are not first read into Strings.
					if (columnheader[i].equals("CLOB")) {
						Reader datareader = rs.getCharacterStream(num);
						
						ps.setCharacterStream(num, datareader);
						
						
					} else if (columnheader[i].equals("BLOB")) {
					    inputStream[i] = rs.getBinaryStream(num);
						ps.setBinaryStream(num, inputStream[i]);
					} else if (columnheader[i].equals("NUMBER")) {
						String column_data = rs.getString(num);
						ps.setString(num, column_data);
					} else if (columnheader[i].equals("DATE")) {
						java.sql.Timestamp column_date = rs.getTimestamp(num);
						ps.setTimestamp(num, column_date);
					} else if (columnheader[i].equals("VARCHAR2")) {
						String column_data = rs.getString(num);
						ps.setString(num, column_data);
					}
					else if (columnheader[i].equals("VARCHAR")) {
						String column_data = rs.getString(num);
						ps.setString(num, column_data);
					}
					else {
						String column_data = rs.getString(num);
						ps.setString(num, column_data);
					}

				}
				// Each source row is inserted with its own executeUpdate.
				ps.executeUpdate();
			}
			
		}catch(Exception ex) {
			System.out.println(ex);
			ex.printStackTrace();
		}
}
}
