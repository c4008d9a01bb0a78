/*
 * Copies one table from the source connection con1 into a new table on con2. It first reads the
 * source primary-key columns, then maps each source column type name to a target column type,
 * creates the table, and inserts every source row through one prepared statement. The columnheader
 * array is filled during the type mapping and later decides how each value is bound, so both loops
 * rely on the same column order from the SELECT's metadata. Errors are only printed.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class ForeignKeyTableCreationForMySqlMsAccess {
   
	
	
     /**
      * Both connections must already be open, and nothing here closes them. tablename is
      * concatenated straight into SQL text, so it must be a valid identifier on both databases.
      */
     public static void tableWithForeignKey(Connection con1,Connection con2,String tablename,String foreignkey)
     {
   
		try
		{
			 System.out.println("++++++++++++++++++++++++Foreign Key TABLE++++++++++++++++++");
			 
		 
			
				
			
			 System.out.println("Connected to MySql");
			    
				System.out.println("Con 2Connected to MsAccess");
				
				DatabaseMetaData dbmetadata=con1.getMetaData();
				// Primary-key columns are joined in the order the metadata returns them, so
				// columns id and code give ",Primary key(id,code)". The leading comma lets the
				// clause follow the column list directly, and a table with no primary key leaves
				// Primarykey empty.
				ResultSet rs11=dbmetadata.getPrimaryKeys(null, null, tablename);
				
				String Primarykey="";
				int count=0;
				String temp="";
				
				while(rs11.next())
				{
					
					if(count==0)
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
				
				
			  Statement st1=con1.createStatement();
			  
			  System.out.println("======================================"+tablename);
			  ResultSet rs=st1.executeQuery("select * from "+tablename);
		     
			  System.out.println("==================Exception here=========================");
			  ResultSetMetaData metadata=rs.getMetaData();
			  
			  int column=metadata.getColumnCount();
			  
			  // columnheader[i-1] holds the target type family chosen for column i, which the
			  // insert loop reads back.
			  String[] columnheader=new String[column];
			  String Query1="";
			  for(int i=1;i<=column;i++)
			  {
				  // Text-like, TIME, ENUM and SET columns become VARCHAR sized by the source
				  // display size, so a display size of 50 gives VARCHAR(50). Any type not listed
				  // in a branch falls through to VARCHAR(255).
				  if(metadata.getColumnTypeName(i).equals("CHAR") || metadata.getColumnTypeName(i).equals("VARCHAR")||metadata.getColumnTypeName(i).equals("TINYTEXT")||metadata.getColumnTypeName(i).equals("TEXT")||metadata.getColumnTypeName(i).equals("MEDIUMTEXT")||metadata.getColumnTypeName(i).equals("LONGTEXT")||metadata.getColumnTypeName(i).equals("TIME")||metadata.getColumnTypeName(i).equals("ENUM")||metadata.getColumnTypeName(i).equals("SET"))
				  {
					  columnheader[i-1]="VARCHAR";
					  Query1=Query1+metadata.getColumnName(i)+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
				  }
				  else if(metadata.getColumnTypeName(i).equals("BLOB")||metadata.getColumnTypeName(i).equals("MEDIUMBLOB")||metadata.getColumnTypeName(i).equals("LONGBLOB")){
					  columnheader[i-1]="BLOB";
					  Query1=Query1+metadata.getColumnName(i)+" "+"BLOB";
				  }
				  else if(metadata.getColumnTypeName(i).equals("TINYINT") || metadata.getColumnTypeName(i).equals("BIT")){
					  columnheader[i-1]="NUMERIC";
					  Query1=Query1+metadata.getColumnName(i)+" "+"NUMERIC";
					  
				  }
				  else if(metadata.getColumnTypeName(i).equals("DECIMAL")|| metadata.getColumnTypeName(i).equals("DOUBLE") || metadata.getColumnTypeName(i).equals("FLOAT")){
					  columnheader[i-1]="DOUBLE";
					  Query1=Query1+metadata.getColumnName(i)+" "+"DOUBLE";
				  }
				  else if(metadata.getColumnTypeName(i).equals("SMALLINT")||metadata.getColumnTypeName(i).equals("MEDIUMINT")||metadata.getColumnTypeName(i).equals("INT")||metadata.getColumnTypeName(i).equals("BIGINT")){
					  columnheader[i-1]="INT";
					  Query1=Query1+metadata.getColumnName(i)+" "+"INT";
				  }
				  else if(metadata.getColumnTypeName(i).equals("DATE")||metadata.getColumnTypeName(i).equals("TIMESTAMP")){
					  columnheader[i-1]="TIMESTAMP";
					  Query1=Query1+metadata.getColumnName(i)+" "+"TIMESTAMP";
				  }
				  else{
					  columnheader[i-1]="VARCHAR";
					  Query1=Query1+metadata.getColumnName(i)+" "+"VARCHAR(255)";
				  }
				  // A comma goes only between columns, so three columns give "a X,b Y,c Z" with
				  // none trailing.
				  if(i<column)
				  {
					  Query1=Query1+",";
				  }
			  }
			  
			  System.out.println("create table "+tablename+"("+Query1+Primarykey+foreignkey+")");
			  String query="";
			  // Builds one placeholder per column, so three columns give "?,?,?", matching the
			  // positional INSERT below.
			  for(int i=1;i<=column;i++)
			  {
				  query=query+"?";
				  if(i<column)
				  {
					  query=query+",";
				  }
			  }
			  Statement st2=con2.createStatement();
			  st2.executeUpdate("create table "+tablename+"("+Query1+Primarykey+foreignkey+")");
			  
			  query="insert into "+tablename+" values"+"("+query+")";
			  System.out.println(query);
			  // The statement is prepared once and reused for every row, and each row rebinds all
			  // parameters before executeUpdate.
			  PreparedStatement ps=con2.prepareStatement(query);
			  while(rs.next())
			  {
				  InputStream[] inputStream=new InputStream[column];
				  for(int i=0;i<columnheader.length;i++)
				  {
					  int num=i+1;
					  if(columnheader[i].equals("VARCHAR"))
					  {
						  ps.setString(num,rs.getString(num));
					  }
					  else if(columnheader[i].equals("BLOB"))
					  {
						  // BLOB columns are streamed from the result set into the parameter
						  // rather than read as text. Every other family is passed with setString,
						  // leaving the conversion to the target driver.
						  inputStream[i]=rs.getBinaryStream(num);
						  ps.setBinaryStream(num,inputStream[i]);
					  }
					  else if(columnheader[i].equals("INT"))
					  {
						  ps.setString(num,rs.getString(num));					  
					  }
					  else if(columnheader[i].equals("NUMERIC")){						  
						  ps.setString(num,rs.getString(num));						  
					  }
					  else if(columnheader[i].equals("TIMESTAMP")){						  
						  ps.setString(num,rs.getString(num));						  
					  }
					  else if(columnheader[i].equals("DOUBLE")){						  
						  ps.setString(num,rs.getString(num));						  
					  }
					  else{
						  
						  ps.setString(num,rs.getString(num));
					  }
				  }
				  
				   ps.executeUpdate();
				
			  }
			  
		}
		catch(Exception e)
		{
			// Any failure ends the method after printing the trace, without rethrowing, so the
			// caller sees the same return for success and failure.
			e.printStackTrace();
		}
     }
}
