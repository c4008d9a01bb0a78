/*
 * Copies one table from con1 to con2 with column types mapped to MySQL types. It collects the
 * source primary key columns, reads the column metadata of a full select, and builds a CREATE
 * TABLE. It runs that statement on con2, then inserts every source row through one prepared INSERT
 * with a placeholder per column. Any exception is printed and swallowed.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MsAccessToMySQL {
/**
 * table must exist in con1; because the statement is built by concatenation, the name is used
 * exactly as given in both the select and the CREATE TABLE.
 */
public static void MsAccessToMySqlConversion(Connection con1,Connection con2 ,String table)
{
	try
	{
		DatabaseMetaData dbmetadata = con1.getMetaData();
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
			// Holds the full key list after the loop, e.g. one key column ID gives ",Primary
			// key(ID)"; it is empty when the source has no key.
			Primarykey = ",Primary key(" + temp + ")";
			count++;
		}
		Statement st1 = con1.createStatement();
		ResultSet rs = st1.executeQuery("select * from " + table);
		ResultSetMetaData metadata = rs.getMetaData();
		int column = metadata.getColumnCount();
		// Holds the MySQL type name picked for each column, indexed from 0, for use when binding
		// row values.
		String[] columnheader = new String[column];
		String Query1= "";

		// map each Access column type to a MySQL column definition
		for(int i=1; i<=column;i++)
		{
		   if( metadata.getColumnTypeName(i).equals("VARCHAR") || metadata.getColumnTypeName(i).equals("TEXT"))
			{
				 columnheader[i-1] = "VARCHAR";
 				// A TEXT column of display size 40 named Title becomes "Title VARCHAR(40)".
 				Query1+=metadata.getColumnName(i)+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
			}
			else if(metadata.getColumnTypeName(i).equals("INTEGER"))
			{
 				columnheader[i-1] = "INT";
				Query1+=metadata.getColumnName(i)+" "+"INT";
			}
			else if(metadata.getColumnTypeName(i).equals("MEMO"))
			{
				columnheader[i-1] = "LONGTEXT";
 				// MEMO keeps the source display size as its length argument.
 				Query1+=metadata.getColumnName(i)+" "+"LONGTEXT"+"("+metadata.getColumnDisplaySize(i)+")";
			}
			else
			{
				if(metadata.getColumnTypeName(i).equals("BLOB"))
				{
					columnheader[i-1] = "LONGBLOB";
					Query1+=metadata.getColumnName(i)+" "+"LONGBLOB";
				}
				else if(metadata.getColumnTypeName(i).equals("BOOLEAN"))
				{
 					// BOOLEAN columns are stored as TINYINT.
 					columnheader[i-1] = "TINYINT";
					Query1+=metadata.getColumnName(i)+" "+"TINYINT";
				}
				else if(metadata.getColumnTypeName(i).equals("TIMESTAMP") || metadata.getColumnTypeName(i).equals("TIME") || metadata.getColumnTypeName(i).equals("DATE"))
				{
					// TIMESTAMP, TIME and DATE all collapse to DATETIME.
					columnheader[i-1] = "DATETIME";
					Query1+=metadata.getColumnName(i)+" "+"DATETIME";
				}
				else if(metadata.getColumnTypeName(i).equals("DOUBLE")  || metadata.getColumnTypeName(i).equals("DECIMAL") || metadata.getColumnTypeName(i).equals("NUMBER") || metadata.getColumnTypeName(i).equals("CURRENCY"))
				{
					columnheader[i-1] = "DOUBLE";
					// Precision is the display size with 5 decimal digits, e.g. a CURRENCY column
					// Price of size 15 becomes "Price DOUBLE(15,5)".
					Query1+=metadata.getColumnName(i)+" "+"DOUBLE"+"("+metadata.getColumnDisplaySize(i)+",5" + ")";
				}
				else
				{
					columnheader[i-1] = "VARCHAR";
					// Any other type, OTHER among them, falls back to a 255-character VARCHAR.
					Query1+=metadata.getColumnName(i)+" "+"VARCHAR(255)";
				}
			}
		   if(i<column){ Query1+=",";
		    }
		   	
		}
				
		System.out.println("create table " + table + "(" + Query1 + Primarykey + ")");
		String query = "";
		for(int i=1; i<=column;i++)
		{
		    // One placeholder per column, in the same order as the source select.
		    query+="?";
		    if(i<column){query+=","; }
		}
		Statement st2 = con2.createStatement();
		// The table must exist in con2 before the INSERT is prepared against it.
		st2.executeUpdate("create table " + table + "(" + Query1 + Primarykey + ")");
		query="insert into " + table + " values(" + query + ")";
                System.out.println(query);
		PreparedStatement ps = con2.prepareStatement(query);
		while(rs.next())
		{
		    InputStream[] inputStream =new InputStream[column]; 
			for(int i=0; i<columnheader.length;i++)
			{
                            // Parameters and result set columns are 1-based, so index i maps to
                            // num = i+1.
                            int num = i+1;
                            if(columnheader[i].equals("VARCHAR"))
                            {
                                ps.setString(num,rs.getString(num));
                            }
                            else if(columnheader[i].equals("LONGBLOB"))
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
                          // Inserts one row per iteration.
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
           // Errors end the copy at the point reached and are only printed.
           System.out.println(ex);
           ex.printStackTrace();
       }
    }
}
