/*
 * Copies one MySQL table from a source connection into a newly created table on a destination
 * connection. It first settles the destination name, then collects the source primary-key columns
 * from JDBC metadata. It builds column definitions from the metadata of a full select, creates the
 * table, and inserts every source row through one prepared statement, showing the running row
 * count in the Swing label. The same open result set supplies both the column types and the copied
 * rows. ENUM and SET definitions come from FetchEnumData and FetchSetData.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import javax.swing.JLabel;

public class MySQLToMySQL {
	/**
	 * con1 and mysql_database address the source table, and con2 and mysql1_database address the
	 * destination.
	 */
	public static void mySqlToMySqlConversion(Connection con1, Connection con2,String src_table,String dest_table,final String mysql_database,final String mysql1_database,final JLabel lblNewLabel_60,boolean demo ) throws Exception {
		  // dest_table is overwritten, so the create and insert statements use the name the
		  // repetition check returns, not the one passed in.
		  dest_table =Repetation_Of_Table_Name_In_MySQL.repetition_of_table(con2,dest_table,dest_table,mysql1_database);
		  System.out.println("**************************************************MYSQL_TO_MYSQL*********************************************");
		  
		   DatabaseMetaData dbmetadata=con1.getMetaData();
		   // getPrimaryKeys returns one row per key column, and passing the database as catalog
		   // scopes the lookup to the source schema.
		   ResultSet rs11= dbmetadata.getPrimaryKeys(mysql_database, null, src_table); 
		   String Primarykey="";
		   int count=0;
		   String temp="";
		   //------rs11 is checking primary key is present or not
		   while (rs11.next()) {

				// The first key column starts the list and later ones are appended after a comma.
				if(count==0)
				{

					temp=rs11.getString("COLUMN_NAME");
					System.out.println("Primarry key column"+temp);
				}

				else
				{
					temp=temp+","+rs11.getString("COLUMN_NAME");
					System.out.println("Primarry key column"+temp);
				}
				 // Rebuilt on every pass, so keys id and code end as ",Primary key(id,code)". With
				 // no key it stays empty and the create statement gets no key clause.
				 Primarykey=",Primary key("+temp+")";
				count++;
			}		   
		    Statement st1 = con1.createStatement();
			// Switching the default database lets the unqualified table name in the select resolve
			// in the source schema.
			st1.executeUpdate("use "+mysql_database);
		  
			// rs stays open to the end: its metadata drives the DDL and its rows are copied later.
			ResultSet rs = st1.executeQuery("select * from "+src_table);
			ResultSetMetaData metadata = rs.getMetaData();
			int column = metadata.getColumnCount();
			// Holds each column's type name by zero-based index, which later decides binary or
			// string binding.
			String[] columnheader = new String[column];
			String Query1="";
			for (int i = 1; i <= column; i++)
			{
				
				 String column_name = metadata.getColumnName(i);
				 System.out.println("Column type "+metadata.getColumnTypeName(i).toUpperCase());
				 // Drops everything except letters, digits and underscore, so "unit price" becomes
				 // "unitprice".
				 column_name = column_name.replaceAll("[^a-zA-Z0-9_]", "");
				//-------------------------------------------------------------------------
				 try
			     {
			     // When the cleaned name parses as an integer, one comparison is true, so "42"
			     // becomes "42_number". A non-numeric name throws and the empty catch leaves it
			     // unchanged.
			     if ((Integer.parseInt(column_name) >= 0) || (Integer.parseInt(column_name) <= 0))
			     {
			      column_name = column_name + "_number";
			     }
			     }
			     catch (Exception localException) 
			     {  	
			     }
			     //-----------------------------------------------------------------------------
			     if((metadata.getColumnTypeName(i).toUpperCase().equals("LONGBLOB")||(metadata.getColumnTypeName(i).toUpperCase().equals("BLOB"))||metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMBLOB")))
			     {
			    	 // Blob types are written without a length.
			    	 Query1+=column_name+" "+metadata.getColumnTypeName(i);
			    	 columnheader[i-1]=metadata.getColumnTypeName(i);
			    	 
			     } else if(metadata.getColumnTypeName(i).toUpperCase().equals("DOUBLE")) 
			     {
			    	 // DOUBLE takes the display size as precision with five decimals, so display
			    	 // size 22 gives DOUBLE(22,5).
			    	 Query1+=column_name+" "+metadata.getColumnTypeName(i)+"("+metadata.getColumnDisplaySize(i)+",5)";
			    		columnheader[i-1]=metadata.getColumnTypeName(i);
			    		 
			     } else if(metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT UNSIGNED")) 
			     {
			    	 Query1+=column_name+" "+metadata.getColumnTypeName(i);
			    	 columnheader[i-1]=metadata.getColumnTypeName(i);
			    		 
			     } else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME")) 
			     {
			    	 Query1+=column_name+" "+metadata.getColumnTypeName(i);
			    	 columnheader[i-1]=metadata.getColumnTypeName(i);
			    		 
			     } else if((metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMTEXT"))||(metadata.getColumnTypeName(i).toUpperCase().equals("LONGTEXT"))||metadata.getColumnTypeName(i).toUpperCase().equals("TINYTEXT"))
			     {
			    	 Query1+=column_name+" "+metadata.getColumnTypeName(i);
			    	 columnheader[i-1]=metadata.getColumnTypeName(i);
			    	 
			     }else if (metadata.getColumnTypeName(i).toUpperCase().equals("TIMESTAMP")) 
			     {
			    	 // TIMESTAMP and TIME are created with fractional-second precision 6.
			    	 Query1+=column_name+" "+metadata.getColumnTypeName(i)+"(6)";
			    	 columnheader[i-1]=metadata.getColumnTypeName(i);
			     }else if (metadata.getColumnTypeName(i).toUpperCase().equals("TIME"))

			     {
			    	 Query1+=column_name+" "+metadata.getColumnTypeName(i)+"(6)";
			    	 columnheader[i-1]=metadata.getColumnTypeName(i);
			     }else if (metadata.getColumnTypeName(i).toUpperCase().equals("ENUM"))
			     {
			    //---------------------------------------------------------------------
			    	 String enumcolumn=FetchEnumData.fetchEnumColumnData(con1, src_table, column_name);
			    	 // The type name is only ENUM, so the full definition with its value list is
			    	 // read from the source table.
			    	 Query1+=column_name+" "+enumcolumn;
			    	 System.out.println(Query1);
			    	 columnheader[i-1]=metadata.getColumnTypeName(i);
			    //----------------------------------------------------------------------   	
			     }else if (metadata.getColumnTypeName(i).toUpperCase().equals("SET"))
			     {
			    	 System.out.println(Query1);
			    	 // SET definitions are fetched from the source the same way as ENUM.
			    	 String setcolumn=FetchSetData.fetchSetColumnData(con1, src_table, column_name);
			    	 Query1+=column_name+" "+setcolumn;
			    	 columnheader[i-1]=metadata.getColumnTypeName(i);
			     }else
			     {
			    	 // Any other type uses the display size as its length, so a display size of 50
			    	 // for VARCHAR gives VARCHAR(50).
			    	 Query1+=column_name+" "+metadata.getColumnTypeName(i)+"("+metadata.getColumnDisplaySize(i)+")";
			    	 columnheader[i-1]=metadata.getColumnTypeName(i); 
			     }
			     //-------------------------------------------------------------------------------
			     System.out.println(metadata.getColumnTypeName(i)+"  ");
			     // The comma goes only between columns, never after the last.
			     if(i<column)
			     {
			    	 Query1+=",";
			    }
			}
		System.out.println("create table "+dest_table+"("+Query1+Primarykey+")");
		String query ="";
		// Builds one placeholder per column, so three columns give "?,?,?".
		for (int i = 1; i<=column; i++) 
		{
			query+="?"; 
			if(i<column)
				query+=",";
		}
		//-----------------------------------------------------
		// QUERY FOR DESTINATION DATABASE//
		 Statement st2 = con2.createStatement();
		st2.executeUpdate("use "+mysql1_database);
		st2.executeUpdate("create table "+dest_table+"("+Query1+Primarykey+")");  
		query ="insert into "+dest_table+" values("+query+")";
		 System.out.println(query);
	     // One prepared statement serves every row. Values bind by position, so destination column
	     // order must match the source select order.
	     PreparedStatement ps = con2.prepareStatement(query);
	     //----------------------------------------------------------------------------------	
	     //This query is processed for checking blob column
	     // from source to destination
	     int row_number = 0;
	     while (rs.next())
	     {
	    	row_number++;
				
			// The label shows how many rows have been read so far.
			lblNewLabel_60.setText(String.valueOf(row_number));
			InputStream[] inputStream = new InputStream[column];
			for(int i=0;i<columnheader.length;i++)
			{
				int num=i+1;
			   // Blob columns are bound as binary streams. Every other value is bound as a string
			   // for the server to convert.
			   if((columnheader[i].equals("LONGBLOB"))||(columnheader[i].equals("BLOB"))||(columnheader[i].equals("MEDIUMBLOB")))
				{
					inputStream[i]= rs.getBinaryStream(num);
					ps.setBinaryStream(num, inputStream[i]);
				}
				else
				{
					String column_data=rs.getString(num);
					ps.setString(num, column_data);
				}
			}
			ps.executeUpdate();
	        }	
		     String foreignkey="";
		// For fetching foreign key
		   rs11= dbmetadata.getExportedKeys(mysql1_database, null,src_table);
		   while (rs11.next()) {
			     System.out.println("Foreign key");
				 // Per JDBC, columns 3, 4, 7 and 8 are the referenced table, referenced column,
				 // referencing table and referencing column. Each pass replaces foreignkey with
				 // that row's clause.
				 String tablename = rs11.getString(3); // PKTABLE_NAME
				 String columnname= rs11.getString(4); // PKCOLUMN_NAME
				 rs11.getString(7); // FKTABLE_NAME
				 String foreignkeycolumnname=rs11.getString(8); // FKCOLUMN_NAME
			      foreignkey= ", FOREIGN KEY("+foreignkeycolumnname+") REFERENCES "+
	                   tablename+"("+columnname+")";
	       }
	}
}
