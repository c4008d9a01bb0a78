/*
 * Exports one SQL Server table as an Oracle dump script, following the same flow as the MySQL
 * exporter. It writes a '--' comment header and runs a select over the table after switching
 * database. It then builds a CREATE TABLE from the result set's metadata and writes one INSERT per
 * row from that same result set. The type mapping targets Oracle types, folding many numeric types
 * into NUMBER and large text into CLOB.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MSSQL_TO_ORACLE_DUMP 
{ 
	// args: server, instance, port, dump file, database, table.
	public static void main(String[] args) throws Exception 
	{
		dump(MsSqlConnection.connectionToMssqlWindow(args[0], args[1], args[2]), args[3], args[4], args[5], new java.util.Date().toString());
	}

	// Writes the dump of table_name in database_name, read through con, to the file path.
	public static void dump(Connection con, String path, String database_name, String table_name, String date_time) throws Exception 
	{
		File f=new File(path);
		f.createNewFile();
		FileWriter writer=new FileWriter(f);
		
		String tool_name="Database converter";
		String website_url="https://www.converter.example";
		
		// Header lines start with '--', Oracle's line-comment marker. The block ends on an open
		// '-- ', so the CREATE TABLE text begins with its own CRLF.
		writer.write("-- ".toString()+"\u00ef\u00bb\u00bf"+"ORACLE SQL Dump File. Created on: "+date_time+"\r\n"+
				"-- Created from MSSQL "+database_name+"\r\n"+	
				 "-- Created with "+tool_name+"\r\n"+	
				 "-- For more information Please visit "+website_url+"\r\n"+	
				 " "+"\r\n"+	
			"\r\n--"+
			"\r\n-- Tables Structure for : "+table_name+"\r\n"+"-- ");
		
	
	
	String table=table_name;
	Statement statement=con.createStatement();
	// Switching the database first lets the select below use the bare table name.
	statement.execute("use "+database_name);
	ResultSet rs=statement.executeQuery("select * from "+table);	
			
	ResultSetMetaData metadata=rs.getMetaData();
	
	int column=metadata.getColumnCount();
	System.out.println("column "+column);
	
	StringBuilder sb=new StringBuilder("\r\nCREATE TABLE "+table+"(");
	
	
	String column_definitions="";
	   for(int i=1;i<=column;i++)
	   {
	    // A column named user is written as user1, whatever its type.
	    String column_name = metadata.getColumnName(i).toUpperCase().equals("USER") ? "user1" : metadata.getColumnName(i);
	    // These integer, decimal, floating and money types all become NUMBER with no precision or
	    // scale, so a BIT column and a MONEY column are declared alike.
	    if(metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT")||metadata.getColumnTypeName(i).toUpperCase().equals("BIT")||metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL")||metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT")||metadata.getColumnTypeName(i).toUpperCase().equals("REAL")||metadata.getColumnTypeName(i).toUpperCase().equals("INT")||metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT")||metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT")||metadata.getColumnTypeName(i).toUpperCase().equals("MONEY")||metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY"))
	    {
	     column_definitions+=column_name+" "+"NUMBER";
	    }
	    else if(metadata.getColumnTypeName(i).toUpperCase().equals("BINARY")||metadata.getColumnTypeName(i).toUpperCase().equals("SQL_VARIANT")||metadata.getColumnTypeName(i).toUpperCase().equals("VARBINARY")||metadata.getColumnTypeName(i).toUpperCase().equals("GEOMETRY")||metadata.getColumnTypeName(i).toUpperCase().equals("GEOGRAPHY")||metadata.getColumnTypeName(i).toUpperCase().equals("IMAGE"))
	    {
	     column_definitions+=column_name+" "+"BLOB";
	    }
	    else if(metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR")||metadata.getColumnTypeName(i).toUpperCase().equals("CHAR"))
	    {
	        // Both VARCHAR and CHAR map here: a display size above 4000, the VARCHAR2 limit, gives
	        // CLOB, while 30 gives VARCHAR2(30).
	        if(metadata.getColumnDisplaySize(i)> 4000)
	      {
	     column_definitions+=column_name+" "+"CLOB";
	     }
	        else
	        {
	         column_definitions+=column_name+" "+"VARCHAR2"+"("+metadata.getColumnDisplaySize(i)+")";
	        }
	   }
	    else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATE")||metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME2")||metadata.getColumnTypeName(i).toUpperCase().equals("DATETIMEOFFSET")||metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR"))
	    {
	       // Date and time values of these types are declared as text, sized by the display size
	       // the driver reports.
	       column_definitions+=column_name+" "+"NVARCHAR2"+"("+metadata.getColumnDisplaySize(i)+")";
	    }
	    else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME")||metadata.getColumnTypeName(i).toUpperCase().equals("SMALLDATETIME"))
	    {
	    column_definitions+=column_name+" "+"DATE";
	    }
	   
	    else if(metadata.getColumnTypeName(i).toUpperCase().equals("NCHAR"))
	    {
	        column_definitions+=column_name+" "+"NCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
	    }
	    else if(metadata.getColumnTypeName(i).toUpperCase().equals("NTEXT"))
	    {
	        column_definitions+=column_name+" "+"NCLOB";
	    }
	    else if(metadata.getColumnTypeName(i).toUpperCase().equals("NUMERIC"))
	    {
	        // The source precision and scale are kept, e.g. NUMERIC(10,2) gives NUMBER(10,2).
	        column_definitions+=column_name+" "+"NUMBER"+"("+metadata.getPrecision(i)+","+metadata.getScale(i)+")";
	    }
	    else if(metadata.getColumnTypeName(i).toUpperCase().equals("TEXT"))
	    {
	        column_definitions+=column_name+" "+"CLOB";
	    }
	 // a column called user is renamed to user1
	 else if(metadata.getColumnName(i).toUpperCase().equals("USER"))
		 {
	   
	   // Reached only when the type matched none of the branches above, since the name test comes
	   // last; the other branches name it user1 too.
	   column_definitions+="user1"+" "+"VARCHAR(255)";
	  }
	 else
	 {
	  // Any other type name falls back to VARCHAR(255).
	  column_definitions+=column_name+" "+"VARCHAR(255)";
	 }
	  
	   
	   // Commas separate columns, with none after the last.
	   if(i<column)
	   {
	    column_definitions+=",";
	   }
	 }
   sb.append(column_definitions);
	   sb.append(");");
	   writer.write(sb.toString());
	   
	   writer.write("\r\n-- "+"\r\n-- "+"Dumping Rows for Table: "+table+"\r\n--");

		   String row_values="";
		   while(rs.next())
		   {
			   StringBuilder sb1=new StringBuilder("\r\nINSERT INTO "+table+" VALUES(");
		       for(int i=1;i<=column;i++)
			   {
		    	  // Only single quotes are doubled here, so It's becomes 'It''s' while backslashes
		    	  // are left as they are. Every value, numeric ones included, is written as a
		    	  // quoted literal, a DATETIME one as a TIMESTAMP literal, and SQL NULL as null.
		    	  String value=rs.getString(i);
		    	  String type=metadata.getColumnTypeName(i).toUpperCase();
		    	  // double quotes so the value stays one string literal
		    	  row_values+=value==null ? "null" : (type.equals("DATETIME")||type.equals("SMALLDATETIME") ? "TIMESTAMP " : "")+"'"+value.replace("'","''")+"'";//values form table
			   
			   if(i<column)   
			   {
				   row_values+=",";
			   }
			   }
		       sb1.append(row_values);
		       sb1.append(");");
		       writer.write(sb1.toString());
		       // Emptying row_values keeps each INSERT limited to its own row's values.
		       row_values="";
		   }
		   // Flushing pushes the buffered text into the file before main ends.
		   writer.flush();
				
		}
}
