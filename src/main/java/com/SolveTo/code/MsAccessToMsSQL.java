/*
 * Copies one table from con1 to con2 by first reading the source primary key columns and the
 * column metadata of a full select. It then builds and runs a CREATE TABLE with SQL Server column
 * types, and copies each source row through one parameterized INSERT. The key clause, the column
 * list and columnheader are built before the create and the insert, which both depend on them.
 * Errors are caught and printed, so the method returns normally whatever happened.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MsAccessToMsSQL  {
  /**
   * con1 is only read from and con2 only written to; if the CREATE TABLE fails, for example
   * because table already exists in con2, control jumps to the catch and no rows are copied.
   */
  public static void mySqlToMsAccessConversion(Connection con1,Connection con2 ,String table,String mysql_database){
  try
	{
	    DatabaseMetaData dbmetadata = con1.getMetaData();
		// Each row returned is one key column; null catalog and schema mean those do not narrow
		// the search.
		ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);
		String Primarykey = "";
		int count = 0;
		String temp = "";
		while(keyRs.next()){
			if(count==0){
			temp = "[" + keyRs.getString("COLUMN_NAME") + "]";
			}
			else
			{
			temp+=",["+keyRs.getString("COLUMN_NAME")+"]";
			}
			// Rebuilt on every key row so it ends with the whole list, e.g. key columns ID and
			// CODE give ",Primary key(ID,CODE)"; with no key it stays empty and the table gets no
			// key clause.
			Primarykey = ",Primary key(" + temp + ")";
			count++;
		}
 	
		Statement st1 = con1.createStatement();
		// This one result set supplies both the metadata for the DDL and, later, the rows to copy.
		ResultSet rs = st1.executeQuery("select * from " + table);
		ResultSetMetaData metadata = rs.getMetaData();
		int column = metadata.getColumnCount();
		// columnheader[i-1] keeps the target type name chosen for column i, which the insert loop
		// compares to decide how to bind that value.
		String[] columnheader = new String[column];
		String Query1= "";

		// map each Access column type to a SQL Server column definition; names are bracketed, so a
		// name with a space stays one identifier
		for(int i=1; i<=column;i++)
		{
 			if( metadata.getColumnTypeName(i).equals("VARCHAR") || metadata.getColumnTypeName(i).equals("TEXT"))
			{
				 columnheader[i-1] = "NVARCHAR";
 				// The length is the source display size, e.g. a TEXT column Name of size 50
 				// becomes "Name NVARCHAR(50)"; a memo, wider than 4000, becomes NVARCHAR(max).
 				Query1+="["+metadata.getColumnName(i)+"]"+" "+"NVARCHAR"+"("+(metadata.getColumnDisplaySize(i) > 4000 ? "max" : metadata.getColumnDisplaySize(i))+")";
			}
			else if(metadata.getColumnTypeName(i).equals("INTEGER"))
			{
 				// An Access long integer is 32 bits wide, as INT is.
 				columnheader[i-1] = "INT";
				Query1+="["+metadata.getColumnName(i)+"]"+" "+"INT";
			}
			else if(metadata.getColumnTypeName(i).equals("NUMBER"))
			{
				columnheader[i-1] = "MONEY";
				Query1+="["+metadata.getColumnName(i)+"]"+" "+"MONEY";
			}
			else if(metadata.getColumnTypeName(i).equals("MEMO"))
			{
				columnheader[i-1] = "NTEXT";
 				Query1+="["+metadata.getColumnName(i)+"]"+" "+"NTEXT";
			}
			else
			{
				if(metadata.getColumnTypeName(i).equals("BLOB"))
				{
					columnheader[i-1] = "IMAGE";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"IMAGE";
				}
				else if(metadata.getColumnTypeName(i).equals("BOOLEAN"))
				{
 					columnheader[i-1] = "BIT";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"BIT";
				}
				else if(metadata.getColumnTypeName(i).equals("TIME"))
				{
					columnheader[i-1] = "TIME";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"TIME";
				}
				else if(metadata.getColumnTypeName(i).equals("DATE"))
				{
					columnheader[i-1] = "DATE";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"DATE";
				}
				else if(metadata.getColumnTypeName(i).equals("TIMESTAMP"))
				{
					columnheader[i-1] = "DATETIME";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"DATETIME";
				}
				else if(metadata.getColumnTypeName(i).equals("DOUBLE"))
				{
					columnheader[i-1] = "FLOAT";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"FLOAT";
				}
				else if(metadata.getColumnTypeName(i).equals("CURRENCY"))
				{
					columnheader[i-1] = "MONEY";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"MONEY";
				}
				else if(metadata.getColumnTypeName(i).equals("DECIMAL"))
				{
					columnheader[i-1] = "MONEY";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"MONEY";
				}
				else if(metadata.getColumnTypeName(i).equals("NUMBER"))
				{
					columnheader[i-1] = "NUMBER";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"NUMBER";
				}
				else
				{
					// Any other type, OTHER among them, becomes text.
					columnheader[i-1] = "NVARCHAR";
					Query1+="["+metadata.getColumnName(i)+"]"+" "+"NVARCHAR(255)";
				}
			}
		   // Adds a comma after every column but the last, so columns a, b and c give "a T,b T,c
		   // T".
		   if(i<column){Query1+=",";}
		   	
		}
				
		System.out.println("create table " + table + "(" + Query1 + Primarykey + ")");
		String query = "";
		for(int i=1; i<=column;i++)
		{
		    // One positional placeholder per column, e.g. three columns give "?,?,?".
		    query+="?";
		    if(i<column){query+=",";}
		}
		Statement st2 = con2.createStatement();
		st2.executeUpdate("create table " + table + "(" + Query1 + Primarykey + ")");
		query="insert into " + table + " values(" + query + ")";
                System.out.println(query);
		PreparedStatement ps = con2.prepareStatement(query);
		// Runs one executeUpdate per source row, reusing the prepared statement with new
		// parameters each time.
		while(rs.next())
		{
		  	InputStream[] inputStream =new InputStream[column]; 
			for(int i=0; i<columnheader.length;i++)
			{
                            // JDBC parameters and result set columns count from 1 while
                            // columnheader counts from 0.
                            int num = i+1;
                            if(columnheader[i].equals("VARCHAR"))
                            {
                                ps.setString(num,rs.getString(num));
                            }
                            else if(columnheader[i].equals("IMAGE"))
                            {
                                inputStream[i]=rs.getBinaryStream(num);
                                ps.setBinaryStream(num,inputStream[i]);
                            }
                            else if(columnheader[i].equals("INT"))
                            {
                                ps.setString(num,rs.getString(num));
                            }
                            else if(columnheader[i].equals("NUMERIC"))
                            {
                                ps.setString(num,rs.getString(num));
                            }
                            else if(columnheader[i].equals("TIMESTAMP"))
                            {
                                ps.setString(num,rs.getString(num));
                            }
                            else if(columnheader[i].equals("DOUBLE"))
                            {
                                ps.setString(num,rs.getString(num));
                            }
                            else
                            {
                            ps.setString(num,rs.getString(num));
                        }
                }
                          ps.executeUpdate();
                }
                        String foreignkey = "";
			// In getExportedKeys rows, column 3 is the referenced table, 4 its column and 8 the
			// referencing column; each row overwrites foreignkey, so it keeps only the last key.
			keyRs = dbmetadata.getExportedKeys(null,null,table);
			while(keyRs.next()){
			   String tablename = keyRs.getString(3);
			   String columnname = keyRs.getString(4);
	                   keyRs.getString(7);
	                   String foreignkeycolumnname = keyRs.getString(8);
		           foreignkey = ", FOREIGN KEY("+foreignkeycolumnname+") REFERENCES "+tablename+"("+columnname+")";
			}

}
       catch(Exception ex)
       {
           // The exception is printed with its stack trace and swallowed, so callers cannot see
           // from the return whether the copy failed.
           System.out.println(ex);
           ex.printStackTrace();}
       }
}
