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
	    	FileWriter er=new FileWriter(file);
	        String tool_name="Database converter";
	    	String website_url = "https://www.converter.example";
	    	String date_time="Wed Aug 04 14 23 41";
	    String sqltype="MySQL";
	    	
	    	  // Header lines start with "#", which MySQL reads as comments.
	    	  er.write("#"+sqltype+" SQL Dump File. Created on: "+date_time
	    		      +"\r\n"+"#Created from ORACLE "
	    	        +"\r\n"+"#Created with "+tool_name
	    	        +"\r\n"+"#For more information Please visit "+website_url
	    	        +"\r\n"+" "
	    	        +"\r\n"+"\r\n"+ "#"
	    	        +"\r\n"+"#Tables Structure for : "+table 
	    	        +"\r\n"+"#");
	      
	            String user="system";
	       	    String password="<password>";
	    	    String hostname="localhost";
	    	    String port="1521";

	    	    DatabaseMetaData dbmetadata = con.getMetaData();
	    	    // A null catalog and schema leave the lookup unnarrowed; each key column is
	    	    // returned as its own row.
	    	    ResultSet rs11 = dbmetadata.getPrimaryKeys(null, null,table); 
	    	    String Primarykey="";
	    	    int count=0;
	    	    String temp="";	    	
	    	    // Key columns ID then CODE build ",Primary key(ID,CODE)"; with no key the string
	    	    // stays empty.
	    	    while(rs11.next())
	    	    { if(count==0)
	    	    {
	    	    	temp=rs11.getString("COLUMN_NAME");
	    	    }
	    	    else
	    	    {
	    	    	temp=temp+","+rs11.getString("COLUMN_NAME");
	    	    }
	    	    	Primarykey=",Primary key("+temp+")";
	    	    	count++;
	    	    }	    	    
	    	    Statement st1=con.createStatement();
	    	    ResultSet rs=st1.executeQuery("select * from "+table);
	    	    ResultSetMetaData metadata=rs.getMetaData();
	    	    int column=metadata.getColumnCount();//column count 
	    	    System.out.println("column "+column);
	    	    StringBuilder sb = new StringBuilder();
	    	    sb.append("\r\n"+ "CREATE TABLE " + table + "(");
	    	    String Query1="";
	    	    // Columns are 1-based, and the first matching branch decides the type, so a name
	    	    // listed in an earlier branch is settled there.
	    	    for(int i=1;i<=column;i++)
	    	    {
	    	    	System.out.println(metadata.getColumnTypeName(i));
	    	    	if(metadata.getColumnTypeName(i).equals("CHAR") || metadata.getColumnTypeName(i).equals("NCHAR"))
	    	    	{
	    	    		// CHAR and NCHAR both become CHAR sized by the display size, so NCHAR of
	    	    		// display size 8 gives "CHAR(8)".
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "CHAR" + "(" + metadata.getColumnDisplaySize(i)+")";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("VARCHAR") || metadata.getColumnTypeName(i).equals("VARCHAR2") || metadata.getColumnTypeName(i).equals("NVARCHAR2") || metadata.getColumnTypeName(i).equals("MLSLABEL") || metadata.getColumnTypeName(i).equals("INTERVAL YEAR TO MONTH") || metadata.getColumnTypeName(i).equals("INTERVAL DAY TO SECOND"))
	    	    	{
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i)+")";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("CLOB")|| metadata.getColumnTypeName(i).equals("NCLOB"))
	    	    	{
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "LONGTEXT" ;
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("LONG"))
	    	    	{
	    	    		// LONG holds long character text.
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "LONGTEXT";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("NUMBER")|| metadata.getColumnTypeName(i).equals("BINARY_DOUBLE"))
	    	    	{
	    	    		// Both NUMBER and BINARY_DOUBLE become DOUBLE with no precision given.
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "DOUBLE";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("DATE") || metadata.getColumnTypeName(i).equals("TIMESTAMP"))
	    	    	{
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "DATETIME";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("BLOB"))
	    	    	{
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "LONGBLOB";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("ROWID"))
	    	    	{
	    	    		// A ROWID is an 18-character string.
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "VARCHAR(18)";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("MLSLABEL"))
	    	    	{
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "VARCHAR";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("FLOAT")||metadata.getColumnTypeName(i).equals("BINARY_FLOAT"))
	    	    	{
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "FLOAT";
	    	    	}
	    	    	else if(metadata.getColumnTypeName(i).equals("RAW")||metadata.getColumnTypeName(i).equals("BFILE")|| metadata.getColumnTypeName(i).equals("BLOB"))
	    	    	{
	    	    		// RAW and BFILE become a fixed VARBINARY(600).
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "VARBINARY(600)";
	    	    	}
	    	    	else
	    	    	{
	    	    		// Any type name not matched above becomes VARCHAR(256).
	    	    		Query1 =Query1+ metadata.getColumnName(i) +" " + "VARCHAR" + "(256)";
	    	    	}    
	    	    	// A comma is added only while more columns follow, so no trailing comma
	    	    	// appears before the key clause.
	    	    	if(i<column)
	    	    	{
	    	    		Query1=Query1+",";
	    	    	}
	    	    }
	    	    sb.append(Query1);
	    	    // Primarykey carries its own leading comma, giving "...,Primary key(ID));", or
	    	    // just ");" when there is no key.
	    	    sb.append(Primarykey+");");   
	    	    er.write(sb.toString());
	    	    er.write("\r\n# "+ "\r\n# Dumping Rows for Table: "+table+"\r\n#");
	    	    String Query2="";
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
		    	    	Query2=Query2+(value==null ? "null" : "'"+value+"'");
		    	    	if(i<column)
		    	    	{
		    	    		Query2=Query2+",";
		    	    	}
		    	    }
		    	    sb1.append(Query2);
		    	    sb1.append(");");
		    	    er.write(sb1.toString());
		    	    // Query2 lives outside the row loop and must be cleared here, or the next
		    	    // INSERT would repeat this row's values.
		    	    Query2="";
	    	    }
	    	  // Pushes everything buffered in the FileWriter out to the file.
	    	  er.flush();
	}
}
