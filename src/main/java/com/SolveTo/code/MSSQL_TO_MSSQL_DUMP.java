/*
 * Standalone dump of one SQL Server table to a script file at a fixed path. It writes a comment
 * header, then a CREATE TABLE that copies each column's reported type name and display size as
 * they are, then one INSERT per row with every value quoted. The connection comes from
 * MsSqlConnection with Windows-style server, instance and port settings.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MSSQL_TO_MSSQL_DUMP {
	// args: server, instance, port, dump file, database, table.
	public static void  main(String args[]) throws Exception
	{
		dump(MsSqlConnection.connectionToMssqlWindow(args[0], args[1], args[2]), args[3], args[4], args[5], new java.util.Date().toString());
	}

	// Writes the dump of table_name in database_name, read through con, to the file path.
	public static void dump(Connection con, String path, String database_name, String table_name, String date_time) throws Exception
	{
		File file = new File(path);
	        file.createNewFile();
	        FileWriter writer = new FileWriter(file);
	        String tool_name= "Database converter";
	        String website_url= "https://www.vendor.example";
	        writer.write(
	        			"-- MSSQL SQL Dump File. Created on: "+date_time+"\r\n"
	        			+"-- Created from MSSQL "+database_name+"\r\n"
	        			+"-- Created with "+tool_name+"\r\n"
	        			+"-- For more information Please visit "+website_url+"\r\n"
	        			+ " \r\n"
	        			+"\r\n-- "
	        			+"\r\n-- Tables Structure for : "+table_name+"\r\n"
	        			+"-- "
	        		);
		String table= table_name;
		Statement statement = con.createStatement();
		// Switches the session to the chosen database before the select runs, so the
		// unqualified table name is looked up there.
		statement.execute("use "+database_name);
        ResultSet rs = statement.executeQuery("select * from "+table);
        ResultSetMetaData metadata = rs.getMetaData();
        int column = metadata.getColumnCount();
        System.out.println("column "+column);
        StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+table+"(");
        String column_definitions="";
        	for(int i=1;i<=column;i++)
        	{
        		// Every column gets a size suffix taken from its display size. For example, an int
        		// column id with display size 11 becomes "id int(11)".
        		column_definitions=column_definitions+metadata.getColumnName(i)+" "+metadata.getColumnTypeName(i)+"("+metadata.getColumnDisplaySize(i)+")";
        		// A comma is added after every column except the last one.
        		if(i<column)
        		{
        			column_definitions=column_definitions+",";
        		}	
        	}
        	
        		sb.append(column_definitions);
				sb.append(");");
        		writer.write(sb.toString());
	     		writer.write("\r\n-- "
        				+"\r\n-- Dumping Rows for Table: "+table +"\r\n"
        				+"-- ");
	     		String row_values="";
	     		while(rs.next())
	     		{
	     			StringBuilder sb1 = new StringBuilder("\r\nINSERT INTO "+table+" VALUES(");
	     			for(int i=1;i<=column;i++)
		         	{
	     				// Single quotes are doubled, so O'Brien becomes O''Brien. A null value is
	     				// joined in as the text null, giving 'null'.
	     				String value=rs.getString(i);
	     				// escape quotes for an SQL string literal
	     				if(value!=null)
	     				{
	     					value=value.replace("'", "''");
	     				}
	     				row_values=row_values+"'"+value+"'";
	     				if(i<column)
		         		{
		         			row_values=row_values+",";
		         		}
		         	}
	     			sb1.append(row_values);
	     			sb1.append(");");
	     			writer.write(sb1.toString());
	     			// row_values is reset here so that the next INSERT starts with an empty value
	     			// list.
	     			row_values="";
	     		}
        	// Flushing writes the buffered script out to the file before main returns.
        	writer.flush();
		
	}
	
}
