/*
 * Copies one table from con1 to con2 with column types mapped to Oracle types. The source primary
 * key columns become a trailing key clause, and the metadata of a full select yields the column
 * list for a CREATE TABLE. After that statement runs on con2, each source row is copied through
 * one prepared INSERT. Any exception is printed and swallowed, so the method never reports failure
 * to its caller.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MsAccessToOracle {
public static void msaccessToOracleConversion(Connection con1,Connection con2 ,String table){
     try
	{
		DatabaseMetaData dbmetadata = con1.getMetaData();
		// Each row of the result is one primary key column of table; null catalog and schema mean
		// those do not narrow the search.
		ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);
		String Primarykey = "";
		int count = 0;
		String temp = "";
		while(keyRs.next()){
			if(count==0){
                        temp = keyRs.getString("COLUMN_NAME");
			}
			else
			{
			temp+=","+keyRs.getString("COLUMN_NAME");
			}
			// Ends as the comma-joined key list, e.g. ",Primary key(ID,CODE)" for two key columns,
			// or empty when there is no key.
			Primarykey = ",Primary key(" + temp + ")";
			count++;
		}
 	
		Statement st1 = con1.createStatement();
		ResultSet rs = st1.executeQuery("select * from " + table);
		ResultSetMetaData metadata = rs.getMetaData();
		int column = metadata.getColumnCount();
		// Stores the chosen Oracle type name per column, 0-based, read again by the insert loop.
		String[] columnheader = new String[column];
		String Query1= "";

		// map each Access column type to an Oracle column definition
		for(int i=1; i<=column;i++)
		{
		   if( metadata.getColumnTypeName(i).equals("VARCHAR") || metadata.getColumnTypeName(i).equals("TEXT"))
			{
				 columnheader[i-1] = "VARCHAR2";
    				// Length is the source display size, e.g. a TEXT column City of size 30
    				// becomes "City VARCHAR2(30)".
    				Query1+=metadata.getColumnName(i)+" "+"VARCHAR2"+"("+metadata.getColumnDisplaySize(i)+")";
			}
			else if(metadata.getColumnTypeName(i).equals("INTEGER"))
			{
 				// INTEGER maps to NUMBER without precision.
 				columnheader[i-1] = "NUMBER";
				Query1+=metadata.getColumnName(i)+" "+"NUMBER";
			}
			else if(metadata.getColumnTypeName(i).equals("NUMBER"))
			{
				columnheader[i-1] = "NUMBER";
				Query1+=metadata.getColumnName(i)+" "+"NUMBER";
			}
			else if(metadata.getColumnTypeName(i).equals("MEMO"))
			{
				columnheader[i-1] = "CLOB";
				// MEMO becomes CLOB with no length argument.
				Query1+=metadata.getColumnName(i)+" "+"CLOB";
			}
			else
			{
				if(metadata.getColumnTypeName(i).equals("BLOB"))
				{
					// Because the type name stays "BLOB", the insert loop's BLOB branch matches
					// these columns and copies them as binary streams.
					columnheader[i-1] = "BLOB";
					Query1+=metadata.getColumnName(i)+" "+"BLOB";
				}
				else if(metadata.getColumnTypeName(i).equals("BOOLEAN"))
				{
 					columnheader[i-1] = "VARCHAR";
					// BOOLEAN becomes VARCHAR with no length given.
					Query1+=metadata.getColumnName(i)+" "+"VARCHAR";
				}
				else if(metadata.getColumnTypeName(i).equals("DATE") || metadata.getColumnTypeName(i).equals("TIME"))
				{
					// DATE and TIME, like TIMESTAMP below, all map to DATE.
					columnheader[i-1] = "DATE";
					Query1+=metadata.getColumnName(i)+" "+"DATE";
				}
				else if(metadata.getColumnTypeName(i).equals("TIMESTAMP"))
				{
					columnheader[i-1] = "DATE";
					Query1+=metadata.getColumnName(i)+" "+"DATE";
				}
				else if(metadata.getColumnTypeName(i).equals("DOUBLE")  || metadata.getColumnTypeName(i).equals("DECIMAL") || metadata.getColumnTypeName(i).equals("NUMBER") || metadata.getColumnTypeName(i).equals("CURRENCY"))
				{
					columnheader[i-1] = "NUMBER";
					Query1+=metadata.getColumnName(i)+" "+"NUMBER";
				}
				else
				{
					columnheader[i-1] = "VARCHAR2";
					// Other types, OTHER among them, fall back to VARCHAR2(255).
					Query1+=metadata.getColumnName(i)+" "+"VARCHAR2(255)";
				}
			}
		   if(i<column){Query1+=",";}
		   	
		}
				
		System.out.println("create table " + table + "(" + Query1 + Primarykey + ")");
		String query = "";

		for(int i=1; i<=column;i++)
		{
		   // Builds "?,?,?" for three columns, one placeholder per column.
		   query+="?";
			   if(i<column){query+=",";}
		}
			Statement st2 = con2.createStatement();
			// Creates the table before the INSERT that targets it is prepared.
			st2.executeUpdate("create table " + table + "(" + Query1 + Primarykey + ")");
			query="insert into " + table + " values(" + query + ")";
			System.out.println(query);
		PreparedStatement ps = con2.prepareStatement(query);
		while(rs.next())
		{
		    // Holds, per row, the stream read from a BLOB column so setBinaryStream can take it.
		    InputStream[] inputStream =new InputStream[column]; 
			for(int i=0; i<columnheader.length;i++)
			{
                            // Converts the 0-based array index to the 1-based JDBC index.
                            int num = i+1;
                            if(columnheader[i].equals("VARCHAR"))
                            {
                                ps.setString(num,rs.getString(num));
                            }
                            else if(columnheader[i].equals("BLOB"))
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
                          // One insert is executed per source row.
                          ps.executeUpdate();
                }
                        String foreignkey = "";
			// Per getExportedKeys, column 3 is the referenced table, 4 its column and 8 the
			// referencing column; foreignkey keeps only the last row's clause.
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
           // Printing and swallowing the exception means a partly copied table gives no signal to
           // the caller.
           System.out.println(ex);
           ex.printStackTrace();
       }
    }
}
