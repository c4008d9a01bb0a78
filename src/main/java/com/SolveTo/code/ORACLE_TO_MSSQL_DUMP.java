/*
 * Writes a SQL Server style dump script for one table whose source types use Oracle names such as
 * VARCHAR2, NUMBER and CLOB. The script has a comment header, a CREATE TABLE built from column
 * metadata plus the primary key, and one INSERT per source row. The primary key columns come from
 * DatabaseMetaData. Column names and types come from the ResultSetMetaData of a SELECT *, and that
 * same ResultSet is then read for the row data, so structure and rows come from one query. All
 * output goes through one FileWriter, which is flushed at the end.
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

public class ORACLE_TO_MSSQL_DUMP {
	
	/**
	 * sqlFileLocation is the output path, and table is placed unquoted into both the key lookup
	 * and the SELECT. The name must therefore match the stored name exactly for getPrimaryKeys to
	 * find the key.
	 */
	public static void OracleTOMSSQLDump(Connection con,String sqlFileLocation, String table) throws IOException, SQLException
	{
		 //Dump File Process=================================================================================
	    	File file=new File(sqlFileLocation);
	    	// createNewFile just returns false if the file already exists; the FileWriter below
	    	// opens without append and replaces any content either way.
	    	file.createNewFile();
	    	FileWriter writer=new FileWriter(file);
	        String tool_name="Database converter";
	    	String website_url = "https://www.converter.example";
	    	String date_time="Wed Aug 04 14 23 41";
	    	String sqltype="MSSQL";
	    	
	    	  // Each header line starts with "--", so SQL Server reads the header as comments.
	    	  writer.write("-- "+sqltype+" SQL Dump File. Created on: "+date_time
	    		      +"\r\n"+"-- Created from ORACLE "
	    	        +"\r\n"+"-- Created with "+tool_name
	    	        +"\r\n"+"-- For more information Please visit "+website_url
	    	        +"\r\n"+" "
	    	        +"\r\n"+"\r\n"+ " --"
	    	        +"\r\n"+"-- Tables Structure for : "+table 
	    	        +"\r\n"+"-- ");
	      

	    	    DatabaseMetaData dbmetadata = con.getMetaData();
	    	    // Passing null for catalog and schema means the lookup is not narrowed by either;
	    	    // each key column comes back as its own row.
	    	    ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null,table); 
	    	    String Primarykey="";
	    	    int count=0;
	    	    String temp="";	    	
	    	    // Key columns ID then CODE give temp "ID,CODE" and Primarykey ",Primary
	    	    // key(ID,CODE)"; with no key, Primarykey stays empty.
	    	    while(keyRs.next())
	    	    { if(count==0)
	    	    {
	    	    	temp=keyRs.getString("COLUMN_NAME");
	    	    }
	    	    else
	    	    {
	    	    	temp=temp+","+keyRs.getString("COLUMN_NAME");
	    	    }
	    	    	Primarykey=",Primary key("+temp+")";
	    	    	count++;
	    	    }	    	    
	    	    Statement statement=con.createStatement();
	    	    // This one ResultSet supplies both the column metadata used for CREATE TABLE and,
	    	    // later, the rows for the INSERTs.
	    	    ResultSet rs=statement.executeQuery("select * from "+table);
	    	    ResultSetMetaData metadata=rs.getMetaData();
	    	    int column=metadata.getColumnCount();//column count 
	    	    System.out.println("column "+column);
	    	    StringBuilder sb = new StringBuilder();
	    	    sb.append("\r\n"+ "CREATE TABLE " + table + "(");
	    	    String column_definitions="";
	    	    // JDBC columns are 1-based, and the first branch whose type name matches decides
	    	    // the target type.
	    	    for(int i=1;i<=column;i++)
	    	    {
	    	    	System.out.println(metadata.getColumnTypeName(i));
	    	    	if(metadata.getColumnTypeName(i).equals("CHAR"))
	    	    	{
	    	    		// The length comes from the display size, so a CHAR column NAME of display
	    	    		// size 10 becomes "NAME CHAR(10)".
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "CHAR" + "(" + metadata.getColumnDisplaySize(i)+")";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("NCHAR"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "NCHAR" + "(" + metadata.getColumnDisplaySize(i)+")";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("VARCHAR") || metadata.getColumnTypeName(i).equals("VARCHAR2") || metadata.getColumnTypeName(i).equals("INTERVAL YEAR TO MONTH") || metadata.getColumnTypeName(i).equals("INTERVAL DAY TO SECOND"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i)+")";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("NVARCHAR2"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "NVARCHAR" + "(" + metadata.getColumnDisplaySize(i)+")";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("CLOB"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "TEXT" ;
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("NCLOB"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "NTEXT" ;
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("LONG"))
	    	    	{
	    	    		// LONG holds long character text.
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "VARCHAR(max)";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("NUMBER"))
	    	    	{
	    	    		// A NUMBER with a scale keeps it as DECIMAL, one without a declared scale becomes
	    	    		// FLOAT, and a whole NUMBER becomes INT.
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + (metadata.getScale(i) > 0 ? "DECIMAL(38,"+metadata.getScale(i)+")" : metadata.getScale(i) < 0 ? "FLOAT" : "INT");
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("BINARY_DOUBLE") || metadata.getColumnTypeName(i).equals("BINARY_FLOAT"))
	    	    	{
	    	    		// SQL Server has no DOUBLE; its FLOAT is the same 8-byte type.
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "FLOAT";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("DATE") || metadata.getColumnTypeName(i).equals("TIMESTAMP"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "DATETIME";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("BLOB"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "IMAGE";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("ROWID"))
	    	    	{
	    	    		// A ROWID is an 18-character string.
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "VARCHAR(18)";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("MLSLABEL"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "VARCHAR";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("FLOAT"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "FLOAT";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("BFILE"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "IMAGE";
	    	    	}
	    	    	else
	    	    	{
	    	    		// Any type name not matched above becomes VARCHAR(255).
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "VARCHAR" + "(255)";
	    	    	}    
	    	    	// A comma is added only between columns, so three columns give "A INT,B INT,C
	    	    	// INT" with no trailing comma.
	    	    	if(i<column)
	    	    	{
	    	    		column_definitions=column_definitions+",";
	    	    	}
	    	    }
	    	    sb.append(column_definitions);
	    	    // Primarykey already starts with a comma, so the statement ends as "...C
	    	    // INT,Primary key(ID));" or just "...C INT);" when there is no key.
	    	    sb.append(Primarykey+");");   
	    	    writer.write(sb.toString());
	    	    writer.write("\r\n-- "+ "\r\n-- Dumping Rows for Table: "+table+"\r\n--");
	    	    String row_values="";
	    	    while(rs.next())
	    	    {    
	    	    	StringBuilder sb1 = new StringBuilder();
		    	    sb1.append("\r\n"+"INSERT INTO " +table+ " VALUES(");
		    	    for(int i=1;i<=column;i++)
		    	    {
		    	    	String value=rs.getString(i);
		    	    	// quotes inside the value are doubled so it stays one string literal
		    	    	if(value!=null)
		    	    	{
		    	    		// The value O'Neil becomes O''Neil.
		    	    		value=value.replace("'", "''");
		    	    	}
		    	    	// Every value is written as a quoted literal, including numbers and dates,
		    	    	// so 42 becomes '42'; SQL NULL is written as null.
		    	    	row_values=row_values+(value==null ? "null" : "'"+value+"'");
		    	    	if(i<column)
		    	    	{
		    	    		row_values=row_values+",";
		    	    	}
		    	    }
		    	    sb1.append(row_values);
		    	    sb1.append(");");
		    	    writer.write(sb1.toString());
		    	    // row_values is declared outside the row loop, so it must be emptied here or the
		    	    // next INSERT would carry this row's values too.
		    	    row_values="";
	    	    }
	    	    // Pushes everything buffered in the FileWriter out to the file.
	    	    writer.flush();
	    }
	

}
