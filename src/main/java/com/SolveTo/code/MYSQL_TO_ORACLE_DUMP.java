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
				
				count = count+1;
			}
			
			Statement statement = con.createStatement();
			statement.executeUpdate("use " +database_name);
			ResultSet resultSet = statement.executeQuery("select * from " + table);
			ResultSetMetaData metadata = resultSet.getMetaData();
			
			int column =metadata.getColumnCount();
			System.out.println("column "+column);
			StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+table+"(");
			String Query = "";
			// map MySQL column types to Oracle types
			for(int i = 1 ; i <= column ; i++)
			{
				System.out.println("Column name:"+metadata.getColumnName(i));
				if(metadata.getColumnTypeName(i).equals("LONGBLOB") || metadata.getColumnTypeName(i).equals("BLOB") || metadata.getColumnTypeName(i).equals("MEDIUMBLOB"))
				{
					Query = Query+metadata.getColumnName(i)+" "+"BLOB";
				}
				else if(metadata.getColumnTypeName(i).equals("TEXT") || metadata.getColumnTypeName(i).equals("MEDIUMTEXT") ||metadata.getColumnTypeName(i).equals("LONGTEXT"))
				{
					Query = Query+metadata.getColumnName(i)+" "+"CLOB";
				}
				else if(metadata.getColumnTypeName(i).equals("TINYTEXT") || metadata.getColumnTypeName(i).equals("TIME") || metadata.getColumnTypeName(i).equals("ENUM") || metadata.getColumnTypeName(i).equals("SET"))
				{
					Query = Query+metadata.getColumnName(i)+" "+"VARCHAR2(255)";
				}
				else if(metadata.getColumnTypeName(i).equals("TINYINT") || metadata.getColumnTypeName(i).equals("SMALLINT") || metadata.getColumnTypeName(i).equals("MEDIUMINT") || metadata.getColumnTypeName(i).equals("INT") || metadata.getColumnTypeName(i).equals("FLOAT") || metadata.getColumnTypeName(i).equals("DOUBLE") || metadata.getColumnTypeName(i).equals("DECIMAL") || metadata.getColumnTypeName(i).equals("BIT") || metadata.getColumnTypeName(i).equals("BIGINT"))
				{
					Query = Query+metadata.getColumnName(i)+" "+"NUMBER";
				}
				else if(metadata.getColumnTypeName(i).equals("DATE") || metadata.getColumnTypeName(i).equals("TIMESTAMP"))
				{
					Query = Query+metadata.getColumnName(i)+" "+"DATE";
				}
				else if(metadata.getColumnTypeName(i).equals("CHAR"))
				{
					Query = Query+metadata.getColumnName(i)+" "+"VARCHAR2(255)";
				}
				else if(metadata.getColumnTypeName(i).equals("VARCHAR"))
				{
					Query = Query+metadata.getColumnName(i)+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
				}
				else
				{
					Query = Query+metadata.getColumnName(i)+" "+"VARCHAR2(255)";
				}
				if(i < column)
				{
					Query = Query+",";
				}		
			}
			sb.append(Query);
			sb.append(Primarykey+");");
			writer.write(sb.toString());
			
			writer.write("\r\n"+"-- "
			+"\r\n" +"-- Dumping Rows for Table: "+table+""
			+"\r\n" + "--");
				
			String Query1 = "";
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
								bArray = new byte[input.available()];
								
							      while (input.read(bArray) >0)
							      {
							    	 
							      }
							      
							      String st = "";
							      int len = bArray.length;
							      for (int j=0; j < len; j++) 
							      {
							    	  st += String.format("%02X", bArray[j]);
							      }
							      Query1 = Query1 + "HEXTORAW('"+st+"')";
							}
							catch(Exception ex)
							{
								Query1 = Query1 +"null";
							}
						}
						else
						{
							
							String value = resultSet.getString(i);
							Query1 = Query1 + (value == null ? "null" : "'"+value.replace("'", "''")+"'");
							
						}
							
						if(i < column)
						{
							Query1 = Query1 +",";
						}
					}	
					sb1.append(Query1);
					sb1.append(");");
					writer.write(sb1.toString());
					Query1 = "";
			}
			
			writer.flush();
			
			return sqlFileLocation+File.separator+table+".sql";
			} finally {
				writer.close();
			}
	}
}
