/*
 * Writes a MySQL dump script for one table whose source types use Oracle names. The script has a
 * "#" comment header, a CREATE TABLE built from column metadata plus the primary key, and one
 * INSERT per source row. Primary key columns come from DatabaseMetaData, while column names and
 * types come from the ResultSetMetaData of a SELECT *. That same ResultSet then supplies the rows.
 * Output goes through one FileWriter, which is flushed at the end.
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

public class ORACLE_TO_MYSQL_DUMP {
	
	/**
	 * sqlFileLocation is the output path, and any existing content is replaced because FileWriter
	 * opens without append. table is used unquoted, so it must match the stored name exactly for
	 * the primary key lookup to return rows.
	 */
	public static void OracleTOMYSQLDump(Connection con,String sqlFileLocation, String table) throws IOException, SQLException
	{
        System.out.println("DUMP FILE");
		 //Dump File Process=================================================================================
	    	File file=new File(sqlFileLocation);
	    	file.createNewFile();
	    	FileWriter writer=new FileWriter(file);
	        String tool_name="Database converter";
	    	String website_url = "https://www.converter.example";
	    	String date_time="Wed Aug 04 14 23 41";
	    String sqltype="MySQL";
	    	
	    	  // Header lines start with "#", which MySQL reads as comments.
	    	  writer.write("#"+sqltype+" SQL Dump File. Created on: "+date_time
	    		      +"\r\n"+"#Created from ORACLE "
	    	        +"\r\n"+"#Created with "+tool_name
	    	        +"\r\n"+"#For more information Please visit "+website_url
	    	        +"\r\n"+" "
	    	        +"\r\n"+"\r\n"+ "#"
	    	        +"\r\n"+"#Tables Structure for : "+table 
	    	        +"\r\n"+"#");
	      

	    	    DatabaseMetaData dbmetadata = con.getMetaData();
	    	    // A null catalog and schema leave the lookup unnarrowed; each key column is
	    	    // returned as its own row.
	    	    ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null,table); 
	    	    String Primarykey="";
	    	    int count=0;
	    	    String temp="";	    	
	    	    // Key columns ID then CODE build ",Primary key(ID,CODE)"; with no key the string
	    	    // stays empty.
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
	    	    ResultSet rs=statement.executeQuery("select * from "+table);
	    	    ResultSetMetaData metadata=rs.getMetaData();
	    	    int column=metadata.getColumnCount();//column count 
	    	    System.out.println("column "+column);
	    	    StringBuilder sb = new StringBuilder();
	    	    sb.append("\r\n"+ "CREATE TABLE " + table + "(");
	    	    String column_definitions="";
	    	    // Columns are 1-based, and the first matching branch decides the type, so a name
	    	    // listed in an earlier branch is settled there.
	    	    for(int i=1;i<=column;i++)
	    	    {
	    	    	System.out.println(metadata.getColumnTypeName(i));
	    	    	if(metadata.getColumnTypeName(i).equals("CHAR") || metadata.getColumnTypeName(i).equals("NCHAR"))
	    	    	{
	    	    		// CHAR and NCHAR both become CHAR sized by the display size, so NCHAR of
	    	    		// display size 8 gives "CHAR(8)".
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "CHAR" + "(" + metadata.getColumnDisplaySize(i)+")";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("VARCHAR") || metadata.getColumnTypeName(i).equals("VARCHAR2") || metadata.getColumnTypeName(i).equals("NVARCHAR2") || metadata.getColumnTypeName(i).equals("MLSLABEL") || metadata.getColumnTypeName(i).equals("INTERVAL YEAR TO MONTH") || metadata.getColumnTypeName(i).equals("INTERVAL DAY TO SECOND"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i)+")";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("CLOB")|| metadata.getColumnTypeName(i).equals("NCLOB"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "LONGTEXT" ;
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("LONG"))
	    	    	{
	    	    		// LONG holds long character text.
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "LONGTEXT";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("NUMBER")|| metadata.getColumnTypeName(i).equals("BINARY_DOUBLE"))
	    	    	{
	    	    		// Both NUMBER and BINARY_DOUBLE become DOUBLE with no precision given.
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "DOUBLE";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("DATE") || metadata.getColumnTypeName(i).equals("TIMESTAMP"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "DATETIME";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("BLOB"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "LONGBLOB";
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
	    	    	else if(metadata.getColumnTypeName(i).equals("FLOAT")||metadata.getColumnTypeName(i).equals("BINARY_FLOAT"))
	    	    	{
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "FLOAT";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("RAW")||metadata.getColumnTypeName(i).equals("BFILE")|| metadata.getColumnTypeName(i).equals("BLOB"))
	    	    	{
	    	    		// RAW and BFILE become a fixed VARBINARY(600).
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "VARBINARY(600)";
	    	    	}
	    	    	else
	    	    	{
	    	    		// Any type name not matched above becomes VARCHAR(256).
	    	    		column_definitions =column_definitions+ metadata.getColumnName(i) +" " + "VARCHAR" + "(256)";
	    	    	}    
	    	    	// A comma is added only while more columns follow, so no trailing comma
	    	    	// appears before the key clause.
	    	    	if(i<column)
	    	    	{
	    	    		column_definitions=column_definitions+",";
	    	    	}
	    	    }
	    	    sb.append(column_definitions);
	    	    // Primarykey carries its own leading comma, giving "...,Primary key(ID));", or
	    	    // just ");" when there is no key.
	    	    sb.append(Primarykey+");");   
	    	    writer.write(sb.toString());
	    	    writer.write("\r\n# "+ "\r\n# Dumping Rows for Table: "+table+"\r\n#");
	    	    String row_values="";
	    	    while(rs.next())
	    	    {    
	    	    	StringBuilder sb1 = new StringBuilder();
		    	    sb1.append("\r\n"+"INSERT INTO " +table+ " VALUES(");
		    	    for(int i=1;i<=column;i++)
		    	    {
		    	    	String value=rs.getString(i);
		    	    	// backslashes and quotes are escaped so the value stays one string literal
		    	    	if(value!=null)
		    	    	{
		    	    		// The value O'Brien\x becomes O''Brien\\x, with the quote doubled and
		    	    		// the backslash doubled.
		    	    		value=value.replace("\\", "\\\\").replace("'", "''");
		    	    	}
		    	    	// Every value is quoted, including numbers and dates, so 42 is written as
		    	    	// '42'; SQL NULL is written as null.
		    	    	row_values=row_values+(value==null ? "null" : "'"+value+"'");
		    	    	if(i<column)
		    	    	{
		    	    		row_values=row_values+",";
		    	    	}
		    	    }
		    	    sb1.append(row_values);
		    	    sb1.append(");");
		    	    writer.write(sb1.toString());
		    	    // row_values lives outside the row loop and must be cleared here, or the next
		    	    // INSERT would repeat this row's values.
		    	    row_values="";
	    	    }
	    	  // Pushes everything buffered in the FileWriter out to the file.
	    	  writer.flush();
	}
}
