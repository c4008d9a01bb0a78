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
		        FileWriter er = new FileWriter(file);
		        String tool_name= "Database converter";
		        String website_url= "https://www.vendor.example";
		        String date_time= "Wed Aug 04 14 23 41";
		        er.write(
		        			"-- ORACLE SQL Dump File. Created on: "+date_time+"\r\n"
		        			+"-- Created from ACCESS "+"\r\n"
		        			+"-- Created with "+tool_name+"\r\n"
		        			+"-- For more information Please visit "+website_url+"\r\n"
		        			+ " \r\n"
		        			+"\r\n--"
		        			+"\r\n-- Tables Structure for : "+table+"\r\n"
		        			+"--"
		        		);
		        String 
		                user="system",
		                password="<password>",
		                hostname="localhost",
		                port="1521";
		        
		        DatabaseMetaData dbmetadata = con.getMetaData();
		        // The key columns are joined in the order the metadata returns them. For key
		        // columns A and B, Primarykey becomes ",Primary key(A,B)". If there are no key
		        // rows, it stays empty.
		        ResultSet rs11 = dbmetadata.getPrimaryKeys(null, null, table);
		        String Primarykey="";
				int count=0;
				String temp="";
				while (rs11.next()) {
					if(count==0)
					{
						temp= rs11.getString("COLUMN_NAME");
					}else
					{
						temp=temp+","+rs11.getString("COLUMN_NAME");
					}
					Primarykey=",Primary key("+temp+")";
					count++;
					
				 }
		        	Statement st1 = con.createStatement();
		         // The same result set provides the column metadata for the table definition and,
		         // later, the rows for the INSERTs.
		         ResultSet rs = st1.executeQuery("select * from "+table);
		         ResultSetMetaData metadata = rs.getMetaData();
		         int column = metadata.getColumnCount();
		         System.out.println("column "+column);
		         StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+table+"(");
		         String Query1="";
		         	for(int i=1;i<=column;i++)
		         	{
		         		
		         		// The display size becomes the VARCHAR2 length. For example, a TEXT column
		         		// named city with display size 50 becomes "city VARCHAR2(50)".
		         		if(metadata.getColumnTypeName(i).equals("VARCHAR")||metadata.getColumnTypeName(i).equals("TEXT"))
		         		{
		         			Query1=Query1+metadata.getColumnName(i)+" "+"VARCHAR2"+"("+metadata.getColumnDisplaySize(i)+")";
		         		}else if (metadata.getColumnTypeName(i).equals("INTEGER"))
		         		{
		         			// INTEGER, NUMBER, DOUBLE, DECIMAL and CURRENCY all end up as a plain
		         			// NUMBER with no precision.
		         			Query1=Query1+metadata.getColumnName(i)+" "+"NUMBER";
		         		
		         		}else if(metadata.getColumnTypeName(i).equals("NUMBER"))
		         		{
		         			Query1=Query1+metadata.getColumnName(i)+" "+"NUMBER";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("MEMO"))
		         		{
		         			// MEMO columns become CLOB, with no size.
		         			Query1=Query1+metadata.getColumnName(i)+" "+"CLOB";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("OTHER"))
		         		{
		         			// OTHER columns get no definition
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("BLOB"))
		         		{
		         			Query1=Query1+metadata.getColumnName(i)+" "+"BLOB";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("BOOLEAN"))
		         		{
		         			Query1=Query1+metadata.getColumnName(i)+" "+"VARCHAR";
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("DATE")||metadata.getColumnTypeName(i).equals("TIME"))
		         		{
		         			// DATE, TIME and TIMESTAMP all map to Oracle DATE.
		         			Query1=Query1+metadata.getColumnName(i)+" "+"DATE";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("TIMESTAMP"))
		         		{
		         			Query1=Query1+metadata.getColumnName(i)+" "+"DATE";
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("DOUBLE")||metadata.getColumnTypeName(i).equals("DECIMAL")||metadata.getColumnTypeName(i).equals("NUMBER")||metadata.getColumnTypeName(i).equals("CURRENCY"))
		         		{
		         			Query1=Query1+metadata.getColumnName(i)+" "+"NUMBER";
		         			
		         		}else
		         		{
		         			// Any type name not matched above falls back to VARCHAR2(255).
		         			Query1=Query1+metadata.getColumnName(i)+" "+"VARCHAR2(255)";
		         		}
		         		// A comma is added after every column except the last one.
		         		if(i<column)
		         		{
		         			Query1=Query1+",";
		         		}	
		         	}
		         	
		         		sb.append(Query1);
		         		// Primarykey already starts with a comma, so it follows the last column
		         		// fragment directly.
		         		sb.append(Primarykey);
						sb.append(");");
		         		er.write(sb.toString());
			     		er.write("\r\n"
		        				+"--\r\n"
		        				+"-- Dumping Rows for Table: "+table +"\r\n"
		        				+"--");
		     		String Query2="";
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
		     				Query2=Query2+"0x"+st;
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
		     					Query2=Query2+"0x"+st;
		     					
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
		     					Query2=Query2+"0x"+st;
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
		     					Query2=Query2+"'"+value+"'";
		     				}
		     				if(i<column)
			         		{
			         			Query2=Query2+",";
			         		}
			         	}
		     			sb1.append(Query2);
		     			sb1.append(");");
		     			er.write(sb1.toString());
		     			// Query2 is cleared here so that each INSERT carries only its own row's
		     			// values.
		     			Query2="";
		     		}
		         	er.flush();
	
		        
		}
	
}
