/*
 * Writes one MySQL table to a MySQL script named after the table and returns that file's path. The
 * script has a '#' comment header, a CREATE TABLE statement and one INSERT per row. The CREATE
 * TABLE is built from the table's DESC rows plus the primary-key columns read through JDBC
 * metadata. The rows come from a separate select over the same Statement, which first switches to
 * the database with "use". The row_count label shows the running row number as rows are written,
 * and the writer is closed in a finally block whether or not a step throws.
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

import javax.swing.JLabel;

public class MYSQL_TO_MYSQL_DUMP
{	
public static String MySQLToMySQLDumpFile(Connection con, String sqlFileLocation,String database_name,String table,String date_time,JLabel row_count) throws IOException,SQLException
	{
		// Target is sqlFileLocation/table.sql; FileWriter without append truncates any existing
		// file of that name.
		File file = new File(sqlFileLocation+File.separator+table+".sql");	
		file.createNewFile();
		FileWriter writer = new FileWriter(file);
		try {
		String tool_name = All_Data.messageboxtitle;
		String website_url = "https://www.toolmaker.example";
		
		writer.write("#MYSQL SQL Dump File. Created on: "+date_time+"\r\n"
					+"#Created from MySQL " + database_name+"\r\n"
					+"#Created with " +tool_name+"\r\n"
					+"#For more information Please visit " + website_url+"\r\n"
					+" \r\n" 
					+"\r\n" +"#"
					+"\r\n" +"#Tables Structure for : "+table
					+"\r\n" + "#");
		
		DatabaseMetaData dbmetadata = con.getMetaData();
		
		// The catalog argument is database_name, so key columns are looked up in that database;
		// they are joined in the order the driver returns them.
		ResultSet primaryKeys = dbmetadata.getPrimaryKeys(database_name,null,table);
		
		String Primarykey = "";
		int count  = 0;
		String temp = "";
		
		// Example: key columns id then code give ",Primary key(id,code)"; a table with no key
		// leaves Primarykey empty, so no key clause is written. The leading comma lets it follow
		// the last column definition directly.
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
		// Switching the default database lets the unqualified table name in the following queries
		// resolve.
		statement.executeUpdate("use " +database_name);
		// This result set is only used for the column count, which sizes columnheader and drives
		// the per-row loop; it is closed before DESC reuses the statement.
		ResultSet resultSet = statement.executeQuery("select * from " + table);
		ResultSetMetaData tableMetadata = resultSet.getMetaData();
		
		int column =tableMetadata.getColumnCount();
		String[] columnheader = new String[column];
		String column_definitions = "";
		
		
		resultSet.close();
		
		// DESC returns Field, Type, Null, Key, Default and Extra as columns 1 to 6, and the loop
		// below reads them by those positions.
		resultSet = statement.executeQuery("desc "+table);
		int k = 0;
		String column_name,Null_type,Default_value,Extra_value,column_type;
		StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+table+"(");
		while(resultSet.next())
		{
			k++;
			column_name = resultSet.getString(1);
			// Only the exact upper-case name KEY is renamed, to KEY1.
			if(column_name.equals("KEY"))
			{
				column_name+="1";
			}
			// Every character outside letters, digits and underscore is dropped, e.g. "order-id"
			// becomes "orderid".
			column_name = column_name.replaceAll("[^a-zA-Z0-9_]", "");
			// purely numeric column names get a suffix
			try
			{
				// Either comparison holds for any int, so every name that parses as an int gets
				// the suffix, e.g. "2019" becomes "2019_number". Non-numeric names, or numbers
				// outside int range, throw and stay unchanged.
				if((Integer.parseInt(column_name)>=0||Integer.parseInt(column_name)<=0))
				{
					column_name+="_number";
				}
			}
			catch(Exception e)
			{
				
			}
			column_type = resultSet.getString(2);
			
			if(column_type.toUpperCase().startsWith("YEAR"))
			{
				column_type = "year";
			}
			else if(column_type.toUpperCase().equals("VARCHAR(65535)"))
			{
				column_type = "LONGTEXT";
			}
			else if(column_type.toUpperCase().equals("DECIMAL(905,0)"))
			{
				column_type = "decimal(65,5)";
			}
			Null_type = resultSet.getString(3);
			
			if(Null_type.equals("NO"))
			{
				Null_type = "NOT NULL";
			}
			else
			{
				Null_type = "NULL";
			}
			
			Default_value = resultSet.getString(5);
			Extra_value = "";
			// Extra, such as auto_increment, is copied only for types whose text contains INT; for
			// all other types it stays empty.
			if(column_type.toUpperCase().contains("INT"))
			{
				Extra_value = resultSet.getString(6);
			}
				
			// A null default writes no clause, a non-empty one is quoted (default 0 becomes
			// DEFAULT '0'), and an empty string becomes DEFAULT ''.
			if(Default_value == null)
			{
				Default_value = "";
			}
			else if(Default_value.length()>0)
			{
				Default_value = "DEFAULT '"+Default_value+"'";
			}
			else
			{
				Default_value = "DEFAULT ''";
			}
			System.out.println(Default_value);
			
			// Any type containing TIMESTAMP is rewritten to timestamp with DEFAULT
			// CURRENT_TIMESTAMP, replacing whatever default DESC reported.
			if(column_type.toUpperCase().contains("TIMESTAMP"))
			{
				column_type = "timestamp";
				Default_value = "DEFAULT CURRENT_TIMESTAMP";
			}
			
			// Example: id int(11), not nullable, no default, auto_increment gives "id int(11) NOT
			// NULL  auto_increment", with a double space where the default is empty.
			column_definitions = column_definitions + column_name + " "+column_type + " "+Null_type +" "+ Default_value +" " + Extra_value;
			columnheader[k-1] = column_type;
			// A comma is added after every definition except the one on the last DESC row.
			if(resultSet.isLast())
				System.out.println("LAST");
			else
				column_definitions = column_definitions+",";
			
			System.out.println(column_definitions);
		}
		// A fresh select supplies the row data; its metadata gives the per-column type names used
		// to choose how each value is written.
		resultSet = statement.executeQuery("select * from " + table);
		ResultSetMetaData metadata = resultSet.getMetaData();
		sb.append(column_definitions);
		sb.append(Primarykey+")"+"DEFAULT CHARSET=utf8;");
			
		writer.write(sb.toString());			
		writer.write("\r\n"+"#"
		+"\r\n" +"#Dumping Rows for Table: "+table+""
		+"\r\n" + "#");
			
		String row_values = "";
		int row_num = 0;
		
		while (resultSet.next())			
		{
				row_num++;
				row_count.setText(String.valueOf(row_num));
				// The INSERT has no column list, so values must follow select * column order,
				// which matches the CREATE TABLE order built from DESC.
				StringBuilder sb1 = new StringBuilder("\r\nINSERT INTO "+table+" VALUES(");
				for (int i = 1; i <= column; i++)
				{				
					// Type names are matched exactly, so only these three blob names take the hex
					// path.
					if (metadata.getColumnTypeName(i).equals("LONGBLOB") || metadata.getColumnTypeName(i).equals("BLOB") || metadata.getColumnTypeName(i).equals("MEDIUMBLOB"))
					{
						// binary columns are written as a hex literal
						InputStream input = resultSet.getBinaryStream(i);
						byte[] bArray = null;
						try
						{
							// Each byte becomes two upper-case hex digits, e.g. bytes 0A and FF
							// are written as 0x0AFF. Any exception in this block, including from a
							// null stream for SQL NULL, writes null instead.
							bArray = new byte[input.available()];
							
						      while (input.read(bArray) >0)
						      {
						    	 
						      }
						      
						      String st = "";
						      for (int j=0; j < bArray.length; j++) 
						      {
						    	  st += String.format("%02X", bArray[j]);
						      }
						      row_values = row_values + "0x"+st;
						}
						catch(Exception ex)
						{
							row_values = row_values +"null";
						}
					 
					}
					else
					{
						// Unsigned numbers are written unquoted; SQL NULL makes value null, the
						// toUpperCase call throws, and the catch writes NULL.
						if (metadata.getColumnTypeName(i).toUpperCase().contains("UNSIGNED")) 
						{
							String value = resultSet.getString(i);

							try {

								if (value.toUpperCase().equals("NULL")) {
									row_values = row_values + "NULL";
								} else {
									row_values = row_values + value;
								}
							} catch (Exception e) {
								row_values = row_values + "NULL";
							}
						} 
						else if(metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL"))
						{
							System.out.println("SIZE OF DOUBLE "+metadata.getColumnDisplaySize(i));
							String value = resultSet.getString(i);
							// Decimals are written unquoted, with SQL NULL written as null.
							if (value == null)
								value = "null";
							System.out.println("SIZE OF DOUBLE "+value);
							System.out.println("SIZE OF DOUBLE "+value.split(".").length);
							String[] arr = value.split(".");
							System.out.println(arr.length);
							for(int j = 0 ;j < arr.length;j++)
							{
							System.out.println("SIZE OF DOUBLE "+arr[j]);	
							}
							
							
							row_values = row_values + value ;
						}
						else if(metadata.getColumnTypeName(i).toUpperCase().equals("YEAR"))
						{
							// getInt returns 0 for SQL NULL, so a null YEAR is written as 0.
							String value = String.valueOf(resultSet.getInt(i));
							row_values = row_values + value ;
						}
						else
						{
							String value = resultSet.getString(i);
							if(value == null)
							{
								value = "null";
								
								row_values = row_values + value ;
								
							}
							else
							{
								
								// Backslashes are doubled and single quotes doubled, e.g.
								// O'Brien\x becomes 'O''Brien\\x'.
								row_values = row_values + "'"+value.replace("\\", "\\\\").replace("'", "''")+"'" ;
							}
						}
					}
					
					
					// Commas go between values only, never after the last column.
					if(i < column)
					{
						row_values = row_values +",";
					}
				}	
				sb1.append(row_values);
				
				sb1.append(");");
				writer.write(sb1.toString());
				// row_values is shared across rows, so it must be cleared before the next INSERT.
				row_values = "";	
			
		}
		
		if(resultSet != null)
		{
			resultSet.close();
		}
		writer.flush();
		
		return sqlFileLocation+File.separator+table+".sql";
		} finally {
			writer.close();
		}
	}	

}
