/*
 * Writes an Oracle-flavoured script for one table read over a JDBC connection. The script has a
 * comment header using "--", then a CREATE TABLE that maps the type name the driver reports for
 * each column to an Oracle type, with a primary-key clause built from the connection's metadata.
 * It then writes one INSERT for each row. Columns whose type name is a blob type are written as
 * hex literals prefixed with 0x, and all other values are written as quoted strings. The file at
 * the given path is created if needed and its old contents are replaced.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class MSACCESS_TO_ORACLE_DUMP {
	public static void  MaAccessTOOracleDump(Connection con,String sqlFileLocation,String table) throws IOException, SQLException
	{
			File file = new File(sqlFileLocation);
		        file.createNewFile();
		        FileWriter writer = new FileWriter(file);
		        String tool_name= "Database converter";
		        String website_url= "https://www.vendor.example";
		        String date_time= "Wed Aug 04 14 23 41";
		        writer.write(
		        			"-- ORACLE SQL Dump File. Created on: "+date_time+"\r\n"
		        			+"-- Created from ACCESS "+"\r\n"
		        			+"-- Created with "+tool_name+"\r\n"
		        			+"-- For more information Please visit "+website_url+"\r\n"
		        			+ " \r\n"
		        			+"\r\n--"
		        			+"\r\n-- Tables Structure for : "+table+"\r\n"
		        			+"--"
		        		);
		        
		        DatabaseMetaData dbmetadata = con.getMetaData();
		        // The key columns are joined in the order the metadata returns them. For key
		        // columns A and B, Primarykey becomes ",Primary key(A,B)". If there are no key
		        // rows, it stays empty.
		        ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);
		        String Primarykey="";
				int count=0;
				String temp="";
				while (keyRs.next()) {
					if(count==0)
					{
						temp= keyRs.getString("COLUMN_NAME");
					}else
					{
						temp=temp+","+keyRs.getString("COLUMN_NAME");
					}
					Primarykey=",Primary key("+temp+")";
					count++;
					
				 }
		        	Statement statement = con.createStatement();
		         // The same result set provides the column metadata for the table definition and,
		         // later, the rows for the INSERTs.
		         ResultSet rs = statement.executeQuery("select * from "+table);
		         ResultSetMetaData metadata = rs.getMetaData();
		         int column = metadata.getColumnCount();
		         System.out.println("column "+column);
		         StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+table+"(");
		         String column_definitions="";
		         	for(int i=1;i<=column;i++)
		         	{
		         		
		         		// The display size becomes the VARCHAR2 length. For example, a TEXT column
		         		// named city with display size 50 becomes "city VARCHAR2(50)".
		         		if(metadata.getColumnTypeName(i).equals("VARCHAR")||metadata.getColumnTypeName(i).equals("TEXT"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"VARCHAR2"+"("+metadata.getColumnDisplaySize(i)+")";
		         		}else if (metadata.getColumnTypeName(i).equals("INTEGER"))
		         		{
		         			// INTEGER, NUMBER, DOUBLE, DECIMAL and CURRENCY all end up as a plain
		         			// NUMBER with no precision.
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"NUMBER";
		         		
		         		}else if(metadata.getColumnTypeName(i).equals("NUMBER"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"NUMBER";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("MEMO"))
		         		{
		         			// MEMO columns become CLOB, with no size.
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"CLOB";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("OTHER"))
		         		{
		         			// OTHER columns get no definition
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("BLOB"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"BLOB";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("BOOLEAN"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"VARCHAR";
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("DATE")||metadata.getColumnTypeName(i).equals("TIME"))
		         		{
		         			// DATE, TIME and TIMESTAMP all map to Oracle DATE.
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"DATE";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("TIMESTAMP"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"DATE";
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("DOUBLE")||metadata.getColumnTypeName(i).equals("DECIMAL")||metadata.getColumnTypeName(i).equals("NUMBER")||metadata.getColumnTypeName(i).equals("CURRENCY"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"NUMBER";
		         			
		         		}else
		         		{
		         			// Any type name not matched above falls back to VARCHAR2(255).
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"VARCHAR2(255)";
		         		}
		         		// A comma is added after every column except the last one.
		         		if(i<column)
		         		{
		         			column_definitions=column_definitions+",";
		         		}	
		         	}
		         	
		         		sb.append(column_definitions);
		         		// Primarykey already starts with a comma, so it follows the last column
		         		// fragment directly.
		         		sb.append(Primarykey);
						sb.append(");");
		         		writer.write(sb.toString());
			     		writer.write("\r\n"
		        				+"--\r\n"
		        				+"-- Dumping Rows for Table: "+table +"\r\n"
		        				+"--");
		     		String row_values="";
		     		while(rs.next())
		     		{
		     			StringBuilder sb1 = new StringBuilder("\r\nINSERT INTO "+table+" VALUES(");
		     			// Each row becomes one INSERT whose values are listed in column order,
		     			// with no column names.
		     			for(int i=1;i<=column;i++)
			         	{
		     				// binary columns are written as hex literals
		     				if((metadata.getColumnTypeName(i).equals("LONGBLOB")))
		     				{
		     				InputStream input = rs.getBinaryStream(i );
		     				byte[] bArray = new byte[input.available()];
		     				int thebyte = 0;
		     				while((thebyte = input.read(bArray)) > 0) {

		     				}
		     				String st="";
		     				for(int j=0;j<bArray.length;j++)
		     				{
		            			 System.out.println(" no OK");
		            			 // The %02X format on a byte prints negative values in unsigned
		            			 // form, so the byte -1 becomes FF.
		            			 st = st+String.format("%02X", bArray[j]);
		            			 System.out.println(st);
		     				}
		     				System.out.println("hello"+st);
		     				row_values=row_values+"0x"+st;
		     				}else if((metadata.getColumnTypeName(i).equals("BLOB")))
		     				{
		     					
		     					InputStream input = rs.getBinaryStream(i);
		     					byte[] bArray = new byte[input.available()];
		     					int thebyte = 0;
		     					while((thebyte = input.read(bArray)) > 0) {

		     					}
		     					String st="";
		     					for(int j=0;j<bArray.length;j++)
		     					{
		     	       			 System.out.println(" no OK");
		     	       			 st = st+String.format("%02X", bArray[j]);
		     	       			 System.out.println(st);
		     					}
		     					System.out.println("hello"+st);
		     					row_values=row_values+"0x"+st;
		     					
		     				}else if((metadata.getColumnTypeName(i).equals("MEDIUMBLOB")))
		     				{
		     					InputStream input = rs.getBinaryStream(i);
		     					byte[] bArray = new byte[input.available()];
		     					int thebyte = 0;
		     					while((thebyte = input.read(bArray)) > 0) {

		     					}
		     					String st="";
		     					for(int j=0;j<bArray.length;j++)
		     					{
		     	       			 System.out.println(" no OK");
		     	       			 st = st+String.format("%02X", bArray[j]);
		     	       			 System.out.println(st);
		     					}
		     					System.out.println("hello"+st);
		     					row_values=row_values+"0x"+st;
		     				}
		     				else {
		     					// Only single quotes are doubled here, so O'Brien becomes
		     					// O''Brien; backslashes are left as they are.
		     					String value=rs.getString(i);
		     					// escape quotes for an SQL string literal
		     					if(value!=null)
		     					{
		     						value=value.replace("'", "''");
		     					}
		     					// A null value is joined into the string as the text null, so it
		     					// is written as 'null'.
		     					row_values=row_values+"'"+value+"'";
		     				}
		     				if(i<column)
			         		{
			         			row_values=row_values+",";
			         		}
			         	}
		     			sb1.append(row_values);
		     			sb1.append(");");
		     			writer.write(sb1.toString());
		     			// row_values is cleared here so that each INSERT carries only its own row's
		     			// values.
		     			row_values="";
		     		}
		         	writer.flush();
	
		        
		}
	
}
