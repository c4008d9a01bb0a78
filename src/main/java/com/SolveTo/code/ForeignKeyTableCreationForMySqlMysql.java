/*
 * Copies one MySQL table into another MySQL database and adds a caller-supplied foreign-key clause
 * to the new table. It asks a helper for the destination name, reads the source primary key
 * through JDBC metadata, builds column definitions from the source's "desc" output, creates the
 * destination table, then copies every source row through one prepared insert. Each connection is
 * switched to its own database with "use" before any table statement runs. Exceptions are printed
 * and not rethrown.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class ForeignKeyTableCreationForMySqlMysql {
	/**
	 * con1 reads from mysql_database and con2 writes to mysql1_database; foreignkey is appended
	 * verbatim after the primary key clause, so it needs a leading comma, e.g. ", FOREIGN KEY(a)
	 * REFERENCES t(b)", or must be empty.
	 */
	public static void tableWithForeignKey(Connection con1, Connection con2,String src_table,String dest_table,String mysql_database,String mysql1_database,boolean demo,String foreignkey) {
		
		try {
			// dest_table is replaced by what the helper returns for this name and the destination
			// database, and that returned name is used for both the create and the insert.
			dest_table = Repetation_Of_Table_Name_In_MySQL.repetition_of_table(con2, dest_table,dest_table, mysql1_database);
			System.out.println("**************************************************MYSQL_TO_MYSQL*********************************************");
			DatabaseMetaData dbmetadata = con1.getMetaData();
			ResultSet rs = null;
			// getPrimaryKeys yields one row per key column, and the loop joins their names, so key
			// columns id and code give ",Primary key(id,code)"; with no key rows Primarykey stays
			// empty and no primary key is declared.
			ResultSet rs11 = dbmetadata.getPrimaryKeys(mysql_database, null, src_table);
			String Primarykey="";
			int count=0;
			String temp="";
			while(rs11.next()) {
			if(count==0) {
				temp=rs11.getString("COLUMN_NAME");
				System.out.println("Primarry key column"+temp);

			}
			else {
				temp+=","+rs11.getString("COLUMN_NAME");
				System.out.println("Primarry key column"+temp);

				
			}
			
			Primarykey=",Primary key("+temp+")";
			count++;
			
			}
			
			Statement  st1 = con1.createStatement();
			st1.executeUpdate("use "+mysql_database);
			 // This first select is used only for its column count, which sizes columnheader and
			 // the insert placeholders.
			 rs = st1.executeQuery("select * from "+src_table);
			
			ResultSetMetaData metadata = rs.getMetaData();
			int column = metadata.getColumnCount();
			String columnheader[] = new String[column];
			String Query1 = "";
			// "desc" returns one row per column, with the name in column 1 and the full MySQL type
			// text such as "varchar(45)" in column 2, so types and lengths are copied as written.
			rs = st1.executeQuery("desc "+src_table);
			int k=0;
			while (rs.next()) {
				k=k+1;
				String column_name= rs.getString(1);
				column_name = column_name.replaceAll("[^a-zA-Z0-9_]", "");
				// purely numeric column names get a suffix
				try {
					// Either comparison holds for any int, so a name that parses, e.g. "42",
					// becomes "42_number"; a non-numeric name throws NumberFormatException, which
					// is ignored and the name is kept.
					if(Integer.parseInt(column_name)>=0 || Integer.parseInt(column_name)<=0) {
						column_name += "_number";
					}
				}
				catch(Exception ex) {
					
				}
				String column_type= rs.getString(2);
				
				Query1+=column_name+" "+column_type;
				
				columnheader[k-1]=column_type;
				
				System.out.println(column_type);
				// A comma follows every definition but the last row's, so three columns give "a
				// int,b text,c date".
				if(rs.isLast()==true) {
					System.out.println("LAST");
				}
				else {
					Query1+=",";
				}
				System.out.println(Query1);
			
			}
			System.out.println("create table "+dest_table+"("+Query1+Primarykey+foreignkey+")");
			String query = "";
			for (int i = 1; i <= column; i++) {
				query += "?";
				if (i < column) {
					query += ",";
				}
			}
			Statement st2 = con2.createStatement();
			st2.executeUpdate("use "+mysql1_database);
			st2.executeUpdate("create table "+dest_table+"("+Query1+Primarykey+foreignkey+")");
			query = "insert into " +dest_table+ " values(" + query + ")";
			System.out.println(query);
			
			PreparedStatement ps = con2.prepareStatement(query);
			int row_number=0;
			
			// The select is run again because rs was reused for "desc"; the new cursor starts
			// before the first source row.
			rs = st1.executeQuery("select * from "+src_table);
			
			while(rs.next()) {
			row_number = row_number+1;

			InputStream inputStream[] = new InputStream[column];
			for (int i = 0; i < columnheader.length; i++) {
				
					int num = i + 1;
					// The type text from "desc" decides the binding: types containing BLOB go
					// through binary streams, all others through getString/setString, leaving
					// conversion to the driver and server.
					if (columnheader[i].toUpperCase().contains("LONGBLOB")) {
						inputStream[i] = rs.getBinaryStream(num);
						ps.setBinaryStream(num, inputStream[i]);
					} else if (columnheader[i].toUpperCase().contains("BLOB")) {
						inputStream[i] = rs.getBinaryStream(num);
						ps.setBinaryStream(num, inputStream[i]);
					} else if (columnheader[i].toUpperCase().contains("MEDIUMBLOB")) {
						inputStream[i] = rs.getBinaryStream(num);
						ps.setBinaryStream(num, inputStream[i]);
					} else {
						String column_data = rs.getString(num);
						ps.setString(num, column_data);
					}

			}
				// Each source row is inserted with its own executeUpdate, with no batching.
				ps.executeUpdate();
			}
			
			System.out.println("Foreign key>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			System.out.println(mysql_database+"     "+src_table);
			
		}catch(Exception ex) {
			System.out.println(ex);
			ex.printStackTrace();
		}
}
}
