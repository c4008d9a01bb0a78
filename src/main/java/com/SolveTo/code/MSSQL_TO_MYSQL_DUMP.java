/*
 * Exports one SQL Server table as a MySQL dump script. It writes a '#' comment header, connects,
 * switches database and runs one select over the table. The result set's metadata then drives a
 * CREATE TABLE statement that maps each column's SQL Server type name to a MySQL type. That same
 * result set is then iterated to write one INSERT per row. The INSERTs list no columns, so they
 * rely on the select's column order matching the CREATE TABLE column order.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MSSQL_TO_MYSQL_DUMP 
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
		// createNewFile leaves an existing file in place, and FileWriter then opens it from the
		// start, so each run replaces the previous dump.
		f.createNewFile();
		FileWriter writer=new FileWriter(f);
		
		String tool_name="Database converter";
		String website_url="https://www.converter.example";
		
		// Each header line starts with '#', which MySQL reads as a comment. The header ends on a
		// bare '#' with no line break, so the CREATE TABLE text supplies its own leading CRLF.
		writer.write("#MySQL SQL Dump File. Created on: "+date_time+"\r\n"+
				"#Created from MSSQL "+database_name+"\r\n"+	
				 "#Created with "+tool_name+"\r\n"+	
				 "#For more information Please visit "+website_url+"\r\n"+	
				 " "+"\r\n"+	
			"\r\n#"+
			"\r\n#Tables Structure for : "+table_name+"\r\n"+"#");
		
		
	
		String table=table_name;
		Statement statement=con.createStatement();
		// Switching the database first lets the following select name the table without a database
		// prefix.
		statement.executeUpdate("use "+database_name);
		ResultSet rs=statement.executeQuery("select * from "+table);	
				
		ResultSetMetaData metadata=rs.getMetaData();
		
		int column=metadata.getColumnCount();
		System.out.println("column "+column);
		
		StringBuilder sb=new StringBuilder("\r\nCREATE TABLE "+table+"(");
		
    	 String column_definitions="";
		   // JDBC columns are 1-based. Each pass appends 'name TYPE' for one column, and the first
		   // matching branch wins. Type names are upper-cased before comparing, so the driver's
		   // casing does not matter.
		   for(int i=1;i<=column;i++)
		   {
			   if(metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT"))
			   {
				   column_definitions+=metadata.getColumnName(i)+" "+"BIGINT";
			   }	
			   else if(metadata.getColumnTypeName(i).toUpperCase().equals("BINARY")||metadata.getColumnTypeName(i).toUpperCase().equals("SQL_VARIANT"))
			   {
				   column_definitions+=metadata.getColumnName(i)+" "+"BLOB";
			   }	
			   else if(metadata.getColumnTypeName(i).toUpperCase().equals("VARBINARY")||metadata.getColumnTypeName(i).toUpperCase().equals("GEOMETRY")||metadata.getColumnTypeName(i).toUpperCase().equals("GEOGRAPHY")||metadata.getColumnTypeName(i).toUpperCase().equals("IMAGE"))
			   {
				   column_definitions+=metadata.getColumnName(i)+" "+"LONGBLOB";
			   }	
			   else if(metadata.getColumnTypeName(i).toUpperCase().equals("BIT"))
			   {
				   column_definitions+=metadata.getColumnName(i)+" "+"TINYINT";
			   }
			   else if(metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR"))
			   {
				    // Long VARCHARs become LONGTEXT: a display size of 20000 gives LONGTEXT, while
				    // 50 gives VARCHAR(50).
				    if(metadata.getColumnDisplaySize(i)> 16383)
			   		{
			   		column_definitions+=metadata.getColumnName(i)+" "+"LONGTEXT";
			  		}
				    else
				    {
				    	column_definitions+=metadata.getColumnName(i)+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
				    }
			   }
			   else if(metadata.getColumnTypeName(i).toUpperCase().equals("CHAR"))
			   {
			   
			   		column_definitions+=metadata.getColumnName(i)+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
			   }
			   
			   else if( metadata.getColumnTypeName(i).toUpperCase().equals("DATE"))
			   {
				 column_definitions+=metadata.getColumnName(i)+" "+"VARCHAR"+"(255)";
			   }
			  
			   else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME")||metadata.getColumnTypeName(i).toUpperCase().equals("SMALLDATETIME"))
			   {
			   column_definitions+=metadata.getColumnName(i)+" "+"DATETIME";
			   }
			   else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME2"))
			   {
		 	      column_definitions+=metadata.getColumnName(i)+" "+"VARCHAR"+"(255)";
			   }
			   else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATETIMEOFFSET")||metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR"))
			   {
			         column_definitions+=metadata.getColumnName(i)+" "+"VARCHAR"+"(255)";
			   }
			   
			  
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL")||metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY"))
		       {
		           // The display size is used as the precision with a fixed scale of 5, so a
		           // display size of 12 yields DECIMAL(12,5).
		           column_definitions+=metadata.getColumnName(i)+" "+"DECIMAL"+"("+metadata.getColumnDisplaySize(i)+",5"+")";
		       }
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT")||metadata.getColumnTypeName(i).toUpperCase().equals("REAL"))
		       {
		    	   column_definitions+=metadata.getColumnName(i)+" "+"DOUBLE";
		       }
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("INT"))
		       {
		    	   column_definitions+=metadata.getColumnName(i)+" "+"INT";
		       }  
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT"))
		       {
		    	   column_definitions+=metadata.getColumnName(i)+" "+"SMALLINT";
		       }
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT"))
		       {
		    	   column_definitions+=metadata.getColumnName(i)+" "+"INT";
		       }
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("MONEY"))
		       {
		           // MONEY keeps four decimal places: a display size of 21 produces DECIMAL(21,4).
		           column_definitions+=metadata.getColumnName(i)+" "+"DECIMAL"+"("+metadata.getColumnDisplaySize(i)+",4"+")";
		       }
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("NCHAR"))
		       {
		           column_definitions+=metadata.getColumnName(i)+" "+"CHAR"+"("+metadata.getColumnDisplaySize(i)+")";
		       }
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("NTEXT")||metadata.getColumnTypeName(i).toUpperCase().equals("TEXT"))
		       {
		           column_definitions+=metadata.getColumnName(i)+" "+"LONGTEXT";
		       }
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("NUMERIC")||metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY"))
		       {
		           column_definitions+=metadata.getColumnName(i)+" "+"DECIMAL"+"("+metadata.getColumnDisplaySize(i)+",5"+")";
		       }
		       else if(metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR"))
		       {
		           column_definitions+=metadata.getColumnName(i)+" "+"DECIMAL"+"("+metadata.getColumnDisplaySize(i)+",5"+")";
		       }
		      
		      // a column called user is renamed to user1
		      else if(metadata.getColumnName(i).toUpperCase().equals("USER"))
		   			 {
				   
		   				// Every type check comes before this name check, so this branch is reached
		   				// only when the column's type matched none of the listed type names.
		   				column_definitions+="user1"+" "+"VARCHAR(255)";
		   			 }
		   		 else
		   		 {
		   			// Type names not listed above fall back to VARCHAR(255).
		   			column_definitions+=metadata.getColumnName(i)+" "+"VARCHAR(255)";
		   		 }
		   			
		   // A comma follows every column except the last: with three columns, commas are added
		   // after columns 1 and 2 only.
		   if(i<column)
		   {
		    	column_definitions+=",";
		   }
		 }
		
		   sb.append(column_definitions);
		   sb.append(");");
		   // The table definition is written before any row is read, since the loop below consumes
		   // the result set.
		   writer.write(sb.toString());
		   
		   writer.write("\r\n#"+"\r\n"+"#Dumping Rows for Table: "+table+"\r\n"+"#");
		
		   // row_values collects one row's values and is emptied after each row is written.
		   String row_values="";
		   while(rs.next())
		   {
			   StringBuilder sb1=new StringBuilder("\r\nINSERT INTO "+table+" VALUES(");
		       for(int i=1;i<=column;i++)
			   {
		    	  // Every column is read as text, so numbers and dates are also written as quoted
		    	  // literals. For example, O'Brien becomes 'O''Brien' and a\b becomes 'a\\b'.
		    	  String value=rs.getString(i);
		    	  // escape backslashes and quotes so the value stays one string literal
		    	  row_values+="'"+(value==null ? null : value.replace("\\","\\\\").replace("'","''"))+"'";
			   
			   if(i<column)   
			   {
				   row_values+=",";
			   }
			   }
		       sb1.append(row_values);
		       sb1.append(");");
		       writer.write(sb1.toString());
		
		       // Without this reset, each INSERT would also carry the values of every earlier row.
		       row_values="";
		   }
		   // Flushing pushes the buffered dump text into the file before main returns.
		   writer.flush();
			}
}
