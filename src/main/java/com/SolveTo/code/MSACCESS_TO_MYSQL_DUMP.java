/*
 * Writes a MySQL script for one table read over a JDBC connection. The script has a comment
 * header, then a CREATE TABLE built by mapping the type name the driver reports for each column to
 * a MySQL type, then one INSERT for each row. Every value in an INSERT is written as a quoted
 * string. Primary-key columns come from the connection's metadata and are added to the table
 * definition as a single key clause. The file at the given path is created if needed and its old
 * contents are replaced.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class MSACCESS_TO_MYSQL_DUMP {
	public static void  MsaccessTOMySQLDump(Connection con,String sqlFileLocation,String table) throws IOException, SQLException
	{
		System.out.println("DUMP FILE");
			File file = new File(sqlFileLocation);
		        file.createNewFile();
		        FileWriter writer = new FileWriter(file);
		        String tool_name= "Database converter";
		        String website_url= "https://www.vendor.example";
		        String date_time= "Wed Aug 04 14 23 41";
		        writer.write(
		        			"#MySQL SQL Dump File. Created on: "+date_time+"\r\n"
		        			+"#Created from ACCESS "+"\r\n"
		        			+"#Created with "+tool_name+"\r\n"
		        			+"#For more information Please visit "+website_url+"\r\n"
		        			+ " \r\n"
		        			+"\r\n#"
		        			+"\r\n#Tables Structure for : "+table+"\r\n"
		        			+"#"
		        		);
		        
		        DatabaseMetaData dbmetadata = con.getMetaData();
		        // Builds the key clause from the key rows. For key columns A then B, temp becomes
		        // "A,B" and Primarykey becomes ",Primary key(A,B)". If there are no key rows,
		        // Primarykey stays empty and no clause is added.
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
		         // One result set supplies both the column metadata for the CREATE TABLE and,
		         // later, the rows for the INSERTs.
		         ResultSet rs = statement.executeQuery("select * from "+table);
		         ResultSetMetaData metadata = rs.getMetaData();
		         int column = metadata.getColumnCount();
		         System.out.println("column "+column);
		         StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+table+"(");
		         String column_definitions="";
		         	// Each column adds a name and type fragment. For example, a TEXT column named
		         	// city with display size 50 becomes "city VARCHAR(50)".
		         	for(int i=1;i<=column;i++)
		         	{
		         		
		         		if(metadata.getColumnTypeName(i).equals("VARCHAR")||metadata.getColumnTypeName(i).equals("TEXT"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
		         		}else if (metadata.getColumnTypeName(i).equals("INTEGER"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"INT";
		         		
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("MEMO"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"LONGTEXT"+"("+metadata.getColumnDisplaySize(i)+")";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("OTHER"))
		         		{
		         			// OTHER columns get no definition
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("BLOB"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"LONGBLOB";
		         			
		         		}
		         		else if(metadata.getColumnTypeName(i).equals("BOOLEAN"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"TINYINT";
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("TIMESTAMP")||metadata.getColumnTypeName(i).equals("TIME")||metadata.getColumnTypeName(i).equals("DATE"))
		         		{
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"DATETIME";
		         			
		         		}else if(metadata.getColumnTypeName(i).equals("DOUBLE")||metadata.getColumnTypeName(i).equals("DECIMAL")||metadata.getColumnTypeName(i).equals("NUMBER")||metadata.getColumnTypeName(i).equals("CURRENCY"))
		         		{
		         			// The display size becomes the precision, with five decimal places, so
		         			// a display size of 15 gives DOUBLE(15,5).
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"DOUBLE"+"("+metadata.getColumnDisplaySize(i)+",5)";
		         			
		         		}else
		         		{
		         			// Any type name not matched above falls back to VARCHAR(255).
		         			column_definitions=column_definitions+metadata.getColumnName(i)+" "+"VARCHAR(255)";
		         		}
		         		// A comma is added after every column except the last one.
		         		if(i<column)
		         		{
		         			column_definitions=column_definitions+",";
		         		}	
		         	}
		         	
		         		sb.append(column_definitions);
		         		// Primarykey already starts with its own comma, so it follows the last
		         		// column fragment directly.
		         		sb.append(Primarykey);
						sb.append(");");
		         		writer.write(sb.toString());
			     		writer.write("\r\n"
		        				+"# \r\n"
		        				+"# Dumping Rows for Table: "+table +"\r\n"
		        				+"#");
		     		String row_values="";
		     		// Each row produces one INSERT that lists its values in column order, with no
		     		// column names.
		     		while(rs.next())
		     		{
		     			StringBuilder sb1 = new StringBuilder("\r\nINSERT INTO "+table+" VALUES(");
		     			for(int i=1;i<=column;i++)
			         	{
		     				String value=rs.getString(i);
		     				// escape backslashes and quotes for a MySQL string literal
		     				if(value!=null)
		     				{
		     					// For example, O'Brien becomes O''Brien, and C:\dir becomes
		     					// C:\\dir.
		     					value=value.replace("\\", "\\\\").replace("'", "''");
		     				}
		     				// A null from getString is joined into the string as the text null, so
		     				// it is written as 'null'.
		     				row_values=row_values+"'"+value+"'";
		     				if(i<column)
			         		{
			         			row_values=row_values+",";
			         		}
			         	}
		     			sb1.append(row_values);
		     			sb1.append(");");
		     			writer.write(sb1.toString());
		     			// row_values is reset here so that the next INSERT holds only its own row's
		     			// values.
		     			row_values="";
		     		}
		         	// Flushing writes any buffered text out to the file before the method returns.
		         	writer.flush();
	
		        
		}
	
}
