/*
 * Writes one MySQL table out as an MSSQL-style script in <table>.sql: a header, a CREATE TABLE,
 * and then one INSERT for each row. The CREATE TABLE joins the primary key from JDBC metadata,
 * unique indexes from SHOW INDEXES, a column list mapped type by type, and foreign key text
 * supplied by the caller. A single select * result supplies both the column metadata and the rows,
 * and a Swing label shows the running row count while the rows are written.
 */
package com.SolveTo.code;

import com.activation.code.All_Data;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import javax.swing.JLabel;

public class ForeignKeyScriptCreationForMySqlMsSql 
{
	
	public static void scriptWithForeignKey(Connection con,String sqlFileLocation,String database_name,String table,String date_time,JLabel row_count_lable,String foreignkey)throws Exception
	{
		
		// The file takes the table's name inside the given folder; createNewFile does nothing if
		// the file exists, and FileWriter then overwrites its contents.
		File file = new File(sqlFileLocation + File.separator + table + ".sql");
		file.createNewFile();
		FileWriter writer = new FileWriter(file);
		try {
		
		String tool_name = All_Data.messageboxtitle;
		String website_url = "https://www.toolvendor.example";
		
		// These header lines end in CRLF and start with "--", so the target reads them as
		// comments.
		writer.write( "-- MSSQL SQL Dump File. Created on: "+ date_time+ "\r\n"
				+"-- Created from MySQL "+ database_name+ "\r\n"
				+"-- Created with "+ tool_name +"\r\n"
				+"-- For more information Please visit "+ website_url+ "\r\n"
				+" "+ "\r\n" 
				+"\r\n--"
				+"\r\n-- Tables Structure for : "+ table +"\r\n"
				+"-- ");
		
		DatabaseMetaData dbmetadata = con.getMetaData();
		// The database name is passed as the JDBC catalog; each key column extends a comma list,
		// so columns id and code give ",Primary key(id,code)", and a table without a key leaves
		// Primarykey empty.
		ResultSet keyRs = dbmetadata.getPrimaryKeys(database_name, null, table);
		String Primarykey = "";
		String Uniquekey = "";
		int count = 0;
		String temp = "";
		while (keyRs.next()) 
		{
			
			
			if (count == 0) 
			{
				temp = keyRs.getString("COLUMN_NAME");
			} 
			else
			{
				temp = temp + "," + keyRs.getString("COLUMN_NAME");
			}
			Primarykey = ",Primary key(" + temp + ")";
			count++;
		}
		
		
		Statement statement = con.createStatement();
		
		// In MySQL's SHOW INDEXES output, column 2 is Non_unique, 3 is Key_name, 4 is Seq_in_index
		// and 5 is Column_name, which are the positions read below. The query names the database,
		// because it runs before the "use" below.
		keyRs = statement.executeQuery("show indexes from "+table+" from "+database_name);
		
	
		// Collects the non-primary unique indexes into a UNIQUE / CONSTRAINT clause
		while (keyRs.next()) 
		{
			
			
			String Non_unique = keyRs.getString(2);
			String Key_name = keyRs.getString(3);
			String Column_name = keyRs.getString(5);
			// A row whose Seq_in_index is 1 starts a new index, and the index before it is closed
			// first.
			boolean first = keyRs.getString(4).equals("1");
			String closed = Uniquekey.isEmpty() ? "" : Uniquekey.substring(0, Uniquekey.length() - 1) + "),";
			
			// Only unique indexes ("0") other than PRIMARY are taken, because the primary key is
			// already handled above.
			if (Non_unique.equals("0")) 
			{
				if (!Key_name.toUpperCase().equals("PRIMARY"))
				{
					// An index whose name equals its column starts its own UNIQUE(...) clause, and
					// continue skips the rest of this row.
					if (Key_name.equals(Column_name)) 
					{
						
						if(first)
						{
							Uniquekey = closed+"UNIQUE("+Column_name+","; 
							
							System.out.println("part1 "+Uniquekey);
							continue;
						}
						
						Uniquekey = Uniquekey+Column_name + ",";
						
						System.out.println("part2 "+Uniquekey);
					} 
					else 
					{
						
						if (first) 
						{
							// An index whose name differs from its column starts a named
							// constraint, and the index's later rows only add their column.
							Uniquekey = closed + "CONSTRAINT " + Key_name + " UNIQUE(" + Column_name + ",";
						} 
						else 
						{
							Uniquekey = Uniquekey + Column_name + ",";
						}
						
						System.out.println("part3 "+Uniquekey);
					}
				}
			}
			
		}
		
		if(keyRs != null)
		{
			keyRs.close();
		}
		
		// Anything collected ends in a trailing comma, which is cut before the clause is closed:
		// "UNIQUE(email,code," becomes ",UNIQUE(email,code)"; when nothing was collected the
		// length test fails and Uniquekey stays empty.
		if(Uniquekey.length() > 5)
		{
			System.out.println("Part5 "+Uniquekey);
			Uniquekey = Uniquekey.substring(0, Uniquekey.length() - 1);
			Uniquekey = ","+Uniquekey+")";
		}
		System.out.println("Part6 "+Uniquekey);
		
		Statement st1 = con.createStatement();
		// The database is selected before the query, because the table name is used without a
		// database prefix; this result set is read again later for the row dump.
		st1.executeUpdate("use " + database_name);
		ResultSet rs = st1.executeQuery("select * from " + table);
		

		ResultSetMetaData metadata = rs.getMetaData();

		int column = metadata.getColumnCount();
		System.out.println("column "+column);
		
		

		StringBuilder sb = new StringBuilder("\r\nCREATE TABLE "+table+"(");
		String column_definitions="";

		for(int i=1;i<=column;i++)
		{
			String column_name = metadata.getColumnName(i);
			
			
			
				// A column named user, in any letter case, gets the position of its first
				// case-insensitive match added to its name, so user in column 3 becomes user_3.
				if(column_name.toUpperCase().equals("USER"))
				{
					for(int k=1;k<=column;k++)
					{
						if(column_name.toUpperCase().equals(metadata.getColumnName(k).toUpperCase()))
						{
							column_name = column_name+"_"+k;
						}
					}
				}
				
			// The three blob types all map to IMAGE in the output.
			if(metadata.getColumnTypeName(i).toUpperCase().equals("LONGBLOB") || metadata.getColumnTypeName(i).toUpperCase().equals("BLOB") || metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMBLOB"))
			{

				String value_of_null = "";
				// isNullable returns 0 (columnNoNulls) only for columns known to reject NULL;
				// nullable and unknown columns are both written as null.
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions = column_definitions + column_name +" " +"IMAGE "+value_of_null+"";
				

			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("TEXT") || metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMTEXT") || metadata.getColumnTypeName(i).toUpperCase().equals("LONGTEXT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions = column_definitions + column_name +" " + "TEXT "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("TIME"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions = column_definitions + column_name +" " + "TIME "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions = column_definitions + column_name +" " + "TINYINT "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions = column_definitions + column_name +" " + "SMALLINT "+value_of_null+"";
			}

			else if(metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions = column_definitions + column_name +" " + "BIGINT "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// MySQL FLOAT maps to REAL here, and DOUBLE maps to FLOAT just below.
				column_definitions = column_definitions + column_name +" " + "REAL "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("DOUBLE"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions = column_definitions + column_name +" " + "FLOAT "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// Every DECIMAL gets precision 32 and keeps the source column's scale.
				column_definitions = column_definitions + column_name +" " + "DECIMAL"+"("+32+","+metadata.getScale(i)+") "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMINT") || metadata.getColumnTypeName(i).toUpperCase().equals("INT"))
			{
				
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				
				column_definitions = column_definitions + column_name +" " + "INT "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("DATE") || metadata.getColumnTypeName(i).toUpperCase().equals("TIMESTAMP"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// DATE and TIMESTAMP both map to DATETIME.
				column_definitions = column_definitions + column_name +" " + "DATETIME "+value_of_null+"";
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR") || metadata.getColumnTypeName(i).toUpperCase().equals("CHAR") || metadata.getColumnTypeName(i).toUpperCase().equals("TINYTEXT") || metadata.getColumnTypeName(i).toUpperCase().equals("ENUM") || metadata.getColumnTypeName(i).toUpperCase().equals("SET"))
			{
				
				if(column_name.toUpperCase().equals("USER"))
				{
					String value_of_null = "";
					int null_value = metadata.isNullable(i);
					if(null_value == 0)
					{
						value_of_null = "not null";
					}
					else
					{
						value_of_null = "null";
					}
					
					column_definitions = column_definitions +"user1" +" " + "VARCHAR"+"(" + metadata.getColumnDisplaySize(i)+") "+value_of_null+"";

				}
				else
				{
				
					String value_of_null = "";
					int null_value = metadata.isNullable(i);
					if(null_value == 0)
					{
						value_of_null = "not null";
					}
					else
					{
						value_of_null = "null";
					}
					
					// The width is taken from the driver's display size, so a varchar(20) column
					// becomes VARCHAR(20).
					column_definitions = column_definitions + column_name + " " + "VARCHAR"+"(" + metadata.getColumnDisplaySize(i)+") "+value_of_null+"";
				}
					
				
				
			}
			
			else if(metadata.getColumnTypeName(i).toUpperCase().equals("BIT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions = column_definitions + column_name +" " + "BIT "+value_of_null+"";
			}
			else
			{
				if(column_name.toUpperCase().equals("USER"))
					{
						String value_of_null = "";
						int null_value = metadata.isNullable(i);
						if(null_value == 0)
						{
							value_of_null = "not null";
						}
						else
						{
							value_of_null = "null";
						}
						column_definitions = column_definitions +"user1" +" " + "VARCHAR(255) "+value_of_null+"";
					}
				else
				{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if(null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// Any type not matched above is written as VARCHAR(255).
				column_definitions = column_definitions + column_name + " " + "VARCHAR(255) "+value_of_null+"";
				}
			}
			
			// Commas go only between columns, so the list never ends with one.
			if(i<column) 
			{
				column_definitions = column_definitions +",";
			}
		
		
		}
	
	
		System.out.println(Primarykey);

		sb.append(column_definitions);
		// The unique and primary key clauses each carry their own leading comma, and the foreign
		// key text is appended as given before the closing ");"; for example, CREATE TABLE t(id
		// INT not null,Primary key(id));.
		sb.append(Uniquekey+Primarykey+foreignkey+");");
		
	
		writer.write(sb.toString());
		
		writer.write("\r\n-- \r\n-- Dumping Rows for Table: "+table+"\r\n--");
		
		String row_values = "";
		int row_count = 0;
		// This reads the same result set whose metadata built the column list, so each row's
		// values come in that column order.
		while (rs.next())
		{
			row_count++;
			
			// The label shows the number of rows written so far, and it is updated on the thread
			// that runs this method.
			row_count_lable.setText(String.valueOf(row_count));
			
			StringBuilder sb1=new StringBuilder("\r\nINSERT INTO "+table+" VALUES(");
					
					for(int i=1; i<=column;i++)
					{
				
						
							if(metadata.getColumnTypeName(i).equals("LONGBLOB") || metadata.getColumnTypeName(i).equals("BLOB") || metadata.getColumnTypeName(i).equals("MEDIUMBLOB"))
							{
								InputStream input = rs.getBinaryStream(i);
								byte[] bArray = null;
								
								try 
								{
									// The buffer size comes from available(); a SQL NULL blob
									// returns a null stream, and the exception this causes falls
									// to the catch below.
									bArray = new byte[input.available()];		
									while(input.read(bArray)>0);
								
									// Binary data is written as a 0x-prefixed hex literal
									String st="";
									for(int j=0;j<bArray.length;j++)
									{
										// Each byte becomes two uppercase hex digits, so bytes 1F
										// and A0 are written as 0x1FA0.
										st = st + String.format("%02X", bArray[j]);
									}
								
									row_values = row_values + "0x" + st;
									
								}
								catch(Exception ex)
								{
									// Any failure while reading the blob writes the literal null,
									// so the row's INSERT is still written.
									row_values = row_values +"null";
								}
									
							}
				
							else if(metadata.getColumnTypeName(i).toUpperCase().contains("YEAR"))
							{
								// YEAR values are read as integers and written quoted, for example
								// '2020'; SQL NULL is written as null.
								String column_data = String.valueOf(rs.getInt(i));
								row_values = row_values + (rs.wasNull() ? "null" : "'"+column_data+"'");
								
							}
							
							else if(metadata.getColumnTypeName(i).toUpperCase().contains("VARCHAR"))
							{
								String column_data = rs.getString(i);
								// Values are trimmed and each single quote is doubled, so O'Neil
								// is written as 'O''Neil'; SQL NULL is written as null.
								String column_data_trim = column_data == null ? null : column_data.trim().replace("'", "''");
								row_values = row_values + (column_data == null ? "null" : "'"+column_data_trim+"'");
							}
							else 
							{
								String column_data = rs.getString(i);
								String column_data_trim = column_data == null ? null : column_data.trim().replace("'", "''");
								row_values = row_values + (column_data == null ? "null" : "'"+column_data_trim+"'");
							}
						
							
							if(i<column)
							{
								row_values += ",";
							}
						
					}
					sb1.append(row_values);
					sb1.append(");");
					
					writer.write(sb1.toString());	
					// The value buffer is cleared after each row, so the next INSERT holds only
					// that row's values.
					row_values ="";
			}
				
				
				// Flushing pushes all buffered script text to the file.
				writer.flush();
		} finally {
			writer.close();
		}

	}

}
