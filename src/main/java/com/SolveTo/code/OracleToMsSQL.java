/*
 * Copies one Oracle table into SQL Server. It reads the source primary key and column metadata
 * over con1 and builds CREATE TABLE text with column types mapped from the Oracle type names. It
 * then switches con2 to the target database, creates the table and inserts each source row through
 * one positional prepared statement. The columnheader label chosen for each column while building
 * the DDL later decides how that column's value is bound. Any exception, including a rejected
 * identifier, is printed and swallowed, so the caller gets no failure signal.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class OracleToMsSQL {
	
	/**
	 * con1 is read as the source and con2 as the target; table names both the source table and the
	 * table created on the target, and mssqldatabase is the database selected on con2.
	 */
	public static void oracleToMsSQLConversion(Connection con1,Connection con2,String table,String mssqldatabase)
	{
		try{
		System.out.println("Connected to Oracle");
		// Both names are spliced directly into SQL text, so they are checked first; a rejected
		// name throws IllegalArgumentException, which the catch below prints.
		table=checkIdentifier(table);
		mssqldatabase=checkIdentifier(mssqldatabase);
		DatabaseMetaData dbmetadata = con1.getMetaData();
		ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null,table);
		String Primarykey="";
		int count=0;
		String temp="";
		// Primarykey is rebuilt for each key column, so it ends holding the full list; for
		// example, key columns ID then CODE give ",Primary key(ID,CODE)". With no primary key it
		// stays empty and the table is created without one.
		while (keyRs.next()) 
		{
			if(count==0){
				temp=keyRs.getString("COLUMN_NAME");
			}else{
				temp+=","+keyRs.getString("COLUMN_NAME");
			}
			Primarykey=",Primary key("+temp+")";
			count++;
		}
		
		java.sql.Statement st1=con1.createStatement();        
		// This result set supplies both the column metadata for the DDL and, later, the rows to
		// copy, so it stays open across table creation.
		ResultSet rs=st1.executeQuery("select * from "+table);
		ResultSetMetaData metadata=rs.getMetaData();
		int column=metadata.getColumnCount();                           
		String [] columnheader=new String[column];
		
		// Map each Oracle column type to an MS SQL column definition
		String Query1="";
		// JDBC columns are 1-based, so entry i-1 of columnheader records the label for column i;
		// Oracle types not listed fall to the VARCHAR(255) branch.
		for(int i=1;i<=column;i++)
		{  
			System.out.println(metadata.getColumnTypeName(i));
			if(metadata.getColumnTypeName(i).equals("CHAR")){
				columnheader[(i-1)]="CHAR";
				Query1+=metadata.getColumnName(i)+" "+"CHAR"+"("+metadata.getColumnDisplaySize(i)+")";
			}else if(metadata.getColumnTypeName(i).equals("NCHAR")){
				columnheader[(i-1)]="NCHAR";
				Query1+=metadata.getColumnName(i)+" "+"NCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
			}
			else
			       if(metadata.getColumnTypeName(i).equals("VARCHAR")||metadata.getColumnTypeName(i).equals("VARCHAR2")||metadata.getColumnTypeName(i)
					.equals("INTERVAL YEAR TO MONTH")||
					metadata.getColumnTypeName(i).equals("INTERVAL DAY TO SECOND"))
		         {
		                columnheader[(i-1)]="VARCHAR";
				        Query1+=metadata.getColumnName(i)+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
			   }else if(metadata.getColumnTypeName(i).equals("NVARCHAR2"))
			   {
				   columnheader[(i-1)]="NVARCHAR";
				   Query1+=metadata.getColumnName(i)+" "+"NVARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
			   }
			   else if(metadata.getColumnTypeName(i).equals("CLOB"))
			   {
				   columnheader[(i-1)]="TEXT";
				   Query1+=metadata.getColumnName(i)+" "+"TEXT";
			   }
			   else if(metadata.getColumnTypeName(i).equals("NCLOB"))
			   {
				   columnheader[(i-1)]="NTEXT";
				   Query1+=metadata.getColumnName(i)+" "+"NTEXT";
			   }
			   else if(metadata.getColumnTypeName(i).equals("LONG"))
			   {
				   // LONG holds long character text.
				   columnheader[(i-1)]="VARCHAR";
				   Query1+=metadata.getColumnName(i)+" "+"VARCHAR(max)";
			   }
			   else if(metadata.getColumnTypeName(i).equals("NUMBER"))
			   {
				   // A NUMBER with a scale keeps it as DECIMAL, one without a declared scale becomes
				   // FLOAT, and a whole NUMBER becomes INT.
				   columnheader[(i-1)]="INT";
				   Query1+=metadata.getColumnName(i)+" "+(metadata.getScale(i) > 0 ? "DECIMAL(38,"+metadata.getScale(i)+")" : metadata.getScale(i) < 0 ? "FLOAT" : "INT");
			   }
			   else if(metadata.getColumnTypeName(i).equals("BINARY_DOUBLE")||metadata.getColumnTypeName(i).equals("BINARY_FLOAT"))
			   {
				   columnheader[(i-1)]="DOUBLE";
				   // SQL Server has no DOUBLE; its FLOAT is the same 8-byte type.
				   Query1+=metadata.getColumnName(i)+" "+"FLOAT";
			   }
			   else if(metadata.getColumnTypeName(i).equals("DATE")||metadata.getColumnTypeName(i).equals("TIMESTAMP"))
			   {
			  	 columnheader[(i-1)]="DATETIME";
				 Query1+=metadata.getColumnName(i)+" "+"DATETIME";
			   }
			   else if(metadata.getColumnTypeName(i).equals("BLOB"))
			   {
			  	 columnheader[(i-1)]="IMAGE";
				 Query1+=metadata.getColumnName(i)+" "+"IMAGE";
			   }
			   else if(metadata.getColumnTypeName(i).equals("ROWID"))
			   {
			  	 // A ROWID is an 18-character string.
			  	 columnheader[(i-1)]="VARCHAR";
				 Query1+=metadata.getColumnName(i)+" "+"VARCHAR(18)";
			   }
			   else if(metadata.getColumnTypeName(i).equals("MLSLABEL"))
			   {
				   columnheader[(i-1)]="VARCHAR";
				   Query1+=metadata.getColumnName(i)+" "+"VARCHAR";
			   }
			   else if(metadata.getColumnTypeName(i).equals("FLOAT"))
			   {
				   columnheader[(i-1)]="FLOAT";
				   Query1+=metadata.getColumnName(i)+" "+"FLOAT";
			   }
			   else if(metadata.getColumnTypeName(i).equals("BFILE"))
			   {
				   columnheader[(i-1)]="IMAGE";
				   Query1+=metadata.getColumnName(i)+" "+"IMAGE";
			   }
			   else
			   {
					columnheader[(i-1)]="VARCHAR";
					Query1+=metadata.getColumnName(i)+" "+"VARCHAR"+"(255)";
			   }
			// Commas go only between definitions, so three columns give "a INT,b INT,c INT", and
			// the primary key clause brings its own leading comma.
			if(i<column)
				Query1+=",";
		}                  
		System.out.println("create table "+table+"("+Query1+Primarykey+")");                            
		String query="";   
		// Builds one placeholder per column; for example, three columns give "?,?,?". Because the
		// VALUES list is positional, the target column order must equal the source select order.
		for(int i=1;i<=column;i++)
		{
			query+="?"; 
			if(i<(column))
			{query+=","; }
		}           
		java.sql.Statement st2=con2.createStatement(); 
		System.out.println("OK");
		System.out.println(columnheader.length);
		// The use statement changes con2's current database, so it must run before the create and
		// insert that follow.
		st2.executeUpdate("use "+mssqldatabase);
		st2.executeUpdate("create table "+table+"("+Query1+Primarykey+")");
		query="insert into "+table+" values("+query+")";
		System.out.println(query); 
		PreparedStatement ps=con2.prepareStatement(query);
		int num;
		InputStream[] inputStream=new InputStream[column]; 
		// Copy every source row into the new table
		while(rs.next())
		{
			// num turns the 0-based columnheader index into the 1-based JDBC index; most labels
			// bind the source value as a string and leave type conversion to the target driver and
			// server.
			for(int i =0;i<columnheader.length;i++)
			{
				num=i+1;
				 System.out.println(columnheader[i]);
				if(columnheader[i].equals("CHAR"))
				{
					System.out.println("char"+rs.getString(num));
					ps.setString(num,rs.getString(num));
				}
				else if(columnheader[i].equals("VARCHAR"))
				{
					System.out.println("varchar"+rs.getString(num));
					ps.setString(num,rs.getString(num));
				}
				else if(columnheader[i].equals("LONGTEXT"))
				{
					java.io.Reader datareader = rs.getCharacterStream(num);
					ps.setCharacterStream(num,datareader);  
				}
				else if(columnheader[i].equals("BIGINT"))
				{
					ps.setString(num,rs.getString(num));    
				}
				else if(columnheader[i].equals("DOUBLE"))
				{
					System.out.println(rs.getDouble(num));
					ps.setString(num,rs.getString(num));  
				}
				else if(columnheader[i].equals("DATETIME"))
				{
					System.out.println(rs.getDate(num));
					ps.setString(num,rs.getString(num));
				}
				else if(columnheader[i].equals("IMAGE"))
				{
						System.out.println(rs.getBytes(num));
						inputStream[i]=rs.getBinaryStream(num);
						ps.setBytes(num,rs.getBytes(num));
				}
				else if(columnheader[i].equals("VARBINARY"))
			    {
				System.out.println("OK BBLOB"+rs.getBinaryStream(num));
				byte bytes[]=rs.getBytes(num);
				ps.setBytes(num,bytes);
			    }
				else if(columnheader[i].equals("INT"))
				{
					System.out.println(rs.getString(num));
					ps.setString(num,rs.getString(num));
				}
				else if(columnheader[i].equals("VARCHAR"))
				{
					System.out.println(rs.getString(num));
					ps.setString(num,rs.getString(num));
				}
				else if(columnheader[i].equals("FLOAT"))
				{
					ps.setString(num,rs.getString(num));  
				}
				else
				{
					ps.setString(num,rs.getString(num));
				}
			}
			ps.executeUpdate();
			System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
		  }
		String foreignkey="";
		// Per JDBC, the exported-key columns 3 and 4 give this table and its key column, and
		// columns 7 and 8 give the referencing table and its column.
		keyRs = dbmetadata.getExportedKeys(null, null,table);
		while (keyRs.next()) 
		{
			String tablename=keyRs.getString(3);
			String columnname=keyRs.getString(4);
			String foreignkeytablename=keyRs.getString(7);
			String foreignkeycolumnname=keyRs.getString(8);
			foreignkey=", FOREIGN KEY("+foreignkeycolumnname+") REFERENCES "+tablename+"("+columnname+")";
		}
		
		}catch(Exception ex)
		{
			System.out.println(ex);
			ex.printStackTrace();
		}
	}

	/**
	 * Accepts only one or more letters, digits, underscores, $, #, @ or dots, so names with
	 * spaces, quotes or semicolons throw before reaching SQL text; null throws too.
	 */
	private static String checkIdentifier(String name)
	{
		if(name==null || !name.matches("[\\p{L}\\p{N}_$#@.]+"))
		{
			throw new IllegalArgumentException("Invalid identifier: "+name);
		}
		return name;
	}
}
