/*
 * Writes one MySQL table as an Oracle script named after the table and returns that file's path.
 * It has a "--" comment header, a CREATE TABLE whose column types are mapped from the MySQL type
 * names in result-set metadata, a primary-key clause, and one INSERT per row. A single select
 * result set supplies both the column metadata and the rows, so its cursor is first advanced only
 * by the row loop. The writer is closed in a finally block.
 */
package com.SolveTo.code;

import com.activation.code.All_Data;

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

public class MYSQL_TO_ORACLE_DUMP
{
	public static String MySQLToORACLEDumpFile(Connection con, String sqlFileLocation,String database_name,String table,String date_time) throws IOException,SQLException
	{
			File file = new File(sqlFileLocation+File.separator+table+".sql");	
			file.createNewFile();
			FileWriter writer = new FileWriter(file);
			try {
			
			String tool_name = All_Data.messageboxtitle;
			
			String website_url = "https://www.toolmaker.example";
			
			writer.write("-- ORACLE SQL Dump File. Created on: "+date_time+"\r\n"
						+"-- Created from MySQL " + database_name+"\r\n"
						+"-- Created with " +tool_name+"\r\n"
						+"-- For more information Please visit " + website_url+"\r\n"
						+" \r\n" 
						+"\r\n" +"--"
						+"\r\n" +"-- Tables Structure for : "+table
						+"\r\n" + "-- ");
			
			DatabaseMetaData dbmetadata = con.getMetaData();
			
			// Key columns are joined the same way as in the MySQL dump, e.g. ",Primary
			// key(id,code)", or left empty when the table has no key.
			ResultSet primaryKeys = dbmetadata.getPrimaryKeys(database_name,null,table);
			
			String Primarykey = "";
			int count  = 0;
			String temp = "";
			
			while(primaryKeys.next())
			{
				if(count == 0)
				{
					temp = primaryKeys.getString("COLUMN_NAME");
				}
				else
				{
					temp = temp+","+primaryKeys.getString("COLUMN_NAME");
				}
				Primarykey = ",Primary key(" + temp+")";
				
				count++;
			}
			
			Statement statement = con.createStatement();
			// Switching the default database lets the unqualified table name resolve.
			statement.executeUpdate("use " +database_name);
			ResultSet resultSet = statement.executeQuery("select * from " + table);
			ResultSetMetaData metadata = resultSet.getMetaData();
			
			// This result set is read only for metadata until the row loop, so that loop starts at
			// the first row.
			int column =metadata.getColumnCount();
			System.out.println("column "+column);
			StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+table+"(");
			String column_definitions = "";
			// map MySQL column types to Oracle types
			for(int i = 1 ; i <= column ; i++)
			{
				System.out.println("Column name:"+metadata.getColumnName(i));
				// Type names are compared exactly and case-sensitively, so a name not listed here,
				// such as one carrying UNSIGNED, falls through to VARCHAR2(255). Example: a
				// VARCHAR with display size 50 becomes "name VARCHAR(50)", and TIMESTAMP becomes
				// DATE.
				if(metadata.getColumnTypeName(i).equals("LONGBLOB") || metadata.getColumnTypeName(i).equals("BLOB") || metadata.getColumnTypeName(i).equals("MEDIUMBLOB"))
				{
					column_definitions = column_definitions+metadata.getColumnName(i)+" "+"BLOB";
				}
				else if(metadata.getColumnTypeName(i).equals("TEXT") || metadata.getColumnTypeName(i).equals("MEDIUMTEXT") ||metadata.getColumnTypeName(i).equals("LONGTEXT"))
				{
					column_definitions = column_definitions+metadata.getColumnName(i)+" "+"CLOB";
				}
				else if(metadata.getColumnTypeName(i).equals("TINYTEXT") || metadata.getColumnTypeName(i).equals("TIME") || metadata.getColumnTypeName(i).equals("ENUM") || metadata.getColumnTypeName(i).equals("SET"))
				{
					column_definitions = column_definitions+metadata.getColumnName(i)+" "+"VARCHAR2(255)";
				}
				else if(metadata.getColumnTypeName(i).equals("TINYINT") || metadata.getColumnTypeName(i).equals("SMALLINT") || metadata.getColumnTypeName(i).equals("MEDIUMINT") || metadata.getColumnTypeName(i).equals("INT") || metadata.getColumnTypeName(i).equals("FLOAT") || metadata.getColumnTypeName(i).equals("DOUBLE") || metadata.getColumnTypeName(i).equals("DECIMAL") || metadata.getColumnTypeName(i).equals("BIT") || metadata.getColumnTypeName(i).equals("BIGINT"))
				{
					column_definitions = column_definitions+metadata.getColumnName(i)+" "+"NUMBER";
				}
				else if(metadata.getColumnTypeName(i).equals("DATE") || metadata.getColumnTypeName(i).equals("TIMESTAMP"))
				{
					column_definitions = column_definitions+metadata.getColumnName(i)+" "+"DATE";
				}
				else if(metadata.getColumnTypeName(i).equals("CHAR"))
				{
					column_definitions = column_definitions+metadata.getColumnName(i)+" "+"VARCHAR2(255)";
				}
				else if(metadata.getColumnTypeName(i).equals("VARCHAR"))
				{
					column_definitions = column_definitions+metadata.getColumnName(i)+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
				}
				else
				{
					column_definitions = column_definitions+metadata.getColumnName(i)+" "+"VARCHAR2(255)";
				}
				// A comma separates definitions, with none after the last column; the key clause
				// brings its own leading comma.
				if(i < column)
				{
					column_definitions = column_definitions+",";
				}		
			}
			sb.append(column_definitions);
			// The statement closes right after the key clause, with no charset clause.
			sb.append(Primarykey+");");
			writer.write(sb.toString());
			
			writer.write("\r\n"+"-- "
			+"\r\n" +"-- Dumping Rows for Table: "+table+""
			+"\r\n" + "--");
				
			String row_values = "";
			while (resultSet.next())
			{
					StringBuilder sb1 = new StringBuilder("\r\nINSERT INTO "+table+" VALUES(");
					for (int i = 1; i <= column; i++)
					{				
						if (metadata.getColumnTypeName(i).equals("LONGBLOB") || metadata.getColumnTypeName(i).equals("BLOB") || metadata.getColumnTypeName(i).equals("MEDIUMBLOB"))
						{
							// binary columns are written as HEXTORAW of their hex digits
							InputStream input = resultSet.getBinaryStream(i);
							byte[] bArray = null;
							try
							{
								// Bytes become hex digits inside HEXTORAW, e.g. bytes 0A and FF
								// give HEXTORAW('0AFF'). Any exception here, including from a null
								// stream for SQL NULL, writes null.
								bArray = new byte[input.available()];
								
							      while (input.read(bArray) >0)
							      {
							    	 
							      }
							      
							      String st = "";
							      for (int j=0; j < bArray.length; j++) 
							      {
							    	  st += String.format("%02X", bArray[j]);
							      }
							      row_values = row_values + "HEXTORAW('"+st+"')";
							}
							catch(Exception ex)
							{
								row_values = row_values +"null";
							}
						}
						else
						{
							
							// Every non-blob value, numbers and dates included, is written as a
							// quoted string with single quotes doubled, e.g. 42 becomes '42'. SQL
							// NULL is written as null, and backslashes are left as they are.
							String value = resultSet.getString(i);
							row_values = row_values + (value == null ? "null" : "'"+value.replace("'", "''")+"'");
							
						}
							
						if(i < column)
						{
							row_values = row_values +",";
						}
					}	
					sb1.append(row_values);
					sb1.append(");");
					writer.write(sb1.toString());
					// Cleared so the next row's INSERT starts empty.
					row_values = "";
			}
			
			writer.flush();
			
			return sqlFileLocation+File.separator+table+".sql";
			} finally {
				writer.close();
			}
	}
}
