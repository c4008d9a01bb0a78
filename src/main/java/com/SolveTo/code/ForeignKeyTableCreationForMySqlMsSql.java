/*
 * Copies one MySQL table into a new MS SQL table on con2, carrying over column types, nullability,
 * the primary key, unique indexes and a foreign-key clause built by the caller. It renames a few
 * reserved names and lets Repetation_Of_Table_Name_In_MsSQL choose the target name. Outside demo
 * mode it then gathers key clauses from con1's metadata and SHOW INDEXES. A type-mapping loop
 * builds both the column list for CREATE TABLE and the columnheader array, which the row-copy loop
 * uses to choose how each value is read and bound. Rows are inserted one prepared statement at a
 * time while the row_count label shows progress.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.JLabel;

public class ForeignKeyTableCreationForMySqlMsSql {
static Connection con1,con2;

/***** Copies a MySQL table, with its primary, unique and foreign keys, into MS SQL ****/
     public static void tableWithForeignKey(Connection con1,Connection con2,String tablename,String mysql_database,String foreignkey,String mssql_database,boolean demo, JLabel row_count)
     {
    
		try
		{
			// Table names USER, FILE, PROC, STATISTICS and KEY, matched case-insensitively, get a
			// 1 appended, so "user" becomes "USER1". The same mapping is applied later to key
			// columns and column names so the clauses refer to the renamed columns.
			if (tablename.toUpperCase().equals("USER"))
	        {
	        	tablename = "USER1";
	        }
	        else if (tablename.toUpperCase().equals("FILE"))
	        {
	        	tablename = "FILE1";
	        }
	        else if (tablename.toUpperCase().equals("PROC"))
	        {
	        	tablename = "PROC1";
	        }
	        else if (tablename.toUpperCase().equals("STATISTICS"))
	        {
	        	tablename = "STATISTICS1";
	        }
	        else if (tablename.toUpperCase().equals("KEY"))
	        {
	        	tablename = "KEY1";
	        }
			// old_name keeps the name after the reserved-word mapping but before the target-name
			// lookup. The MySQL getPrimaryKeys, SHOW INDEXES and SELECT use old_name, while the
			// lookup result names the new MS SQL table.
			String old_name=tablename;
			tablename=Repetation_Of_Table_Name_In_MsSQL.repetition_of_table(con2, tablename,tablename,mssql_database);
				DatabaseMetaData dbmetadata=con1.getMetaData();

				ResultSet rs11=dbmetadata.getPrimaryKeys(mysql_database, null, old_name);
				
				String Primarykey="";
				String Uniquekey="";
				int count=0;
				String temp="";
				
				
				// In demo mode both key clauses stay empty, so the table is created with its
				// columns plus the foreign-key text only.
				if(!demo){
				while(rs11.next())
				{
					
					// Key columns get the same reserved-name mapping before joining, so columns
					// key and id give ",Primary key(KEY1,id)".
					if(count==0)
					{
					 temp=rs11.getString("COLUMN_NAME");
						if (temp.toUpperCase().equals("USER"))
				        {
							temp = "USER1";
				        }
				        else if (temp.toUpperCase().equals("FILE"))
				        {
				        	temp = "FILE1";
				        }
				        else if (temp.toUpperCase().equals("PROC"))
				        {
				        	temp = "PROC1";
				        }
				        else if (temp.toUpperCase().equals("STATISTICS"))
				        {
				        	temp = "STATISTICS1";
				        }
				        else if (temp.toUpperCase().equals("KEY"))
				        {
				        	temp = "KEY1";
				        }
					}
					else
					{
						 String next_column=rs11.getString("COLUMN_NAME");
							if (next_column.toUpperCase().equals("USER"))
					        {
								next_column = "USER1";
					        }
					        else if (next_column.toUpperCase().equals("FILE"))
					        {
					        	next_column = "FILE1";
					        }
					        else if (next_column.toUpperCase().equals("PROC"))
					        {
					        	next_column = "PROC1";
					        }
					        else if (next_column.toUpperCase().equals("STATISTICS"))
					        {
					        	next_column = "STATISTICS1";
					        }
					        else if (next_column.toUpperCase().equals("KEY"))
					        {
					        	next_column = "KEY1";
					        }
						
						temp=temp+","+next_column;
					}
					Primarykey=",Primary key("+temp+")";
					
					count++;
				}
				if(rs11!=null)
				rs11.close();
				Statement statement=con1.createStatement();

				// SHOW INDEXES returns one row per indexed column, and columns 2, 3, 4 and 5 are
				// Non_unique, Key_name, Seq_in_index and Column_name.
				rs11=statement.executeQuery("show indexes from " + old_name + " from " + mysql_database);
				
			
				

			    while(rs11.next())
				{
				    String Non_unique=rs11.getString(2);
				    String Key_name=rs11.getString(3);
				    String Column_name=rs11.getString(5);
				    // The column gets the reserved-name mapping of the created columns.
				    if(Arrays.asList("USER","FILE","PROC","STATISTICS","KEY").contains(Column_name.toUpperCase()))
				    	Column_name=Column_name.toUpperCase()+"1";
				    // A row whose Seq_in_index is 1 starts a new index, and the index before it is
				    // closed first.
				    boolean first=rs11.getString(4).equals("1");
				    String closed=Uniquekey.isEmpty() ? "" : Uniquekey.substring(0, Uniquekey.length()-1)+"),";
			
					// Only unique indexes other than PRIMARY are kept, because the primary key
					// already came from getPrimaryKeys.
					if(Non_unique.equals("0") && !Key_name.toUpperCase().equals(("PRIMARY").toUpperCase()))
					{
						System.out.println(Key_name+"*********************"+Column_name);
						// An index named after its own column starts an unnamed UNIQUE(...), and
						// any other index starts a named CONSTRAINT ... UNIQUE(...). The index's later
						// columns are appended, each followed by a comma.
						if(Key_name.equals(rs11.getString(5)))
						{
							if(first)
							{
								 Uniquekey=closed+"UNIQUE("+Column_name+",";
								 System.out.println("part1 "+Uniquekey);
							}
							else
							{
								Uniquekey=Uniquekey+Column_name+",";
							}
						}
						else
						{
							if(first)
							{
								Uniquekey=closed+"CONSTRAINT "+Key_name+" UNIQUE("+Column_name+",";
							}
							else
							{
								Uniquekey=Uniquekey+Column_name+",";
							}
						}
					}
				
				}
				
				if(rs11!=null)
				rs11.close();
				// Strips the trailing comma and wraps the clause, so "CONSTRAINT uk_ab
				// UNIQUE(a,b," becomes ",CONSTRAINT uk_ab UNIQUE(a,b)". An empty Uniquekey has
				// length 0 and is left empty.
				if(Uniquekey.length()>5){
					Uniquekey=Uniquekey.substring(0, Uniquekey.length()-1);
				Uniquekey=","+Uniquekey+")";}
				if(statement!=null)
				statement.close();
				
			}
				
			   Statement st1=con1.createStatement();
			   // Switches con1 to the MySQL database first, so the unqualified old_name resolves
			   // there.
			   st1.executeUpdate("use "+mysql_database);
			  ResultSet rs=st1.executeQuery("select * from "+old_name);
			  
			  ResultSetMetaData metadata=rs.getMetaData();
			  int column=metadata.getColumnCount();

			  String[] columnheader=new String[column];
			  String Query1="";
			  for(int i=1;i<=column;i++)
			  {
				 // Column names are upper-cased before the reserved-word mapping, so the created
				 // columns appear in upper case.
				 String column_name=metadata.getColumnName(i).toUpperCase();
				 if (column_name.toUpperCase().equals("USER"))
			        {
					 column_name = "USER1";
			        }
			        else if (column_name.toUpperCase().equals("FILE"))
			        {
			        	column_name = "FILE1";
			        }
			        else if (column_name.toUpperCase().equals("PROC"))
			        {
			        	column_name = "PROC1";
			        }
			        else if (column_name.toUpperCase().equals("STATISTICS"))
			        {
			        	column_name = "STATISTICS1";
			        }
			        else if (column_name.toUpperCase().equals("KEY"))
			        {
			        	column_name = "KEY1";
			        }
				// Each branch records the MS SQL type in columnheader[i-1] and appends "NAME
				// TYPE". For example, MySQL DOUBLE becomes FLOAT, FLOAT becomes REAL, and DECIMAL
				// always becomes DECIMAL(38,6) whatever the source precision.
				if(metadata.getColumnTypeName(i).equals("LONGBLOB") || metadata.getColumnTypeName(i).equals("BLOB") || metadata.getColumnTypeName(i).equals("MEDIUMBLOB")){
					  columnheader[i-1]="IMAGE";
					  
					  Query1=Query1+column_name+" "+"IMAGE";
				 }
				  else if(metadata.getColumnTypeName(i).equals("TEXT")||metadata.getColumnTypeName(i).equals("MEDIUMTEXT")||metadata.getColumnTypeName(i).equals("LONGTEXT")){
					  columnheader[i-1]="TEXT";
					  Query1=Query1+column_name+" "+"TEXT";

				  }
				  else if(metadata.getColumnTypeName(i).equals("TIME")){
					  columnheader[i-1]="TIME";
					  Query1=Query1+column_name+" "+"TIME";


				  }
				  else if(metadata.getColumnTypeName(i).equals("TINYINT")){
					  columnheader[i-1]="TINYINT";
					  // MS SQL TINYINT holds only 0 to 255, so a signed TINYINT becomes SMALLINT.
					  Query1=Query1+column_name+" "+"SMALLINT";


				  }
				  else if(metadata.getColumnTypeName(i).equals("SMALLINT")){
					  columnheader[i-1]="SMALLINT";
					  Query1=Query1+column_name+" "+"SMALLINT";

				  }
				  else if(metadata.getColumnTypeName(i).equals("BIGINT")){
					  columnheader[i-1]="BIGINT";
					  Query1=Query1+column_name+" "+"BIGINT";

				  }
				  else if(metadata.getColumnTypeName(i).equals("FLOAT")){
					  columnheader[i-1]="REAL";
					  Query1=Query1+column_name+" "+"REAL";
				  }
				  else if(metadata.getColumnTypeName(i).equals("DOUBLE")){
					  columnheader[i-1]="FLOAT";
					  Query1=Query1+column_name+" "+"FLOAT";

				  }
				  else if(metadata.getColumnTypeName(i).equals("DECIMAL")){
					  columnheader[i-1]="DECIMAL";
					  Query1=Query1+column_name+" "+"DECIMAL"+"("+"38"+",6"+")";

				  }
				  else if(metadata.getColumnTypeName(i).equals("MEDIUMINT")||metadata.getColumnTypeName(i).equals("INT")){
					  columnheader[i-1]="INT";
					  Query1=Query1+column_name+" "+"INT";

				  }
				  else if(metadata.getColumnTypeName(i).equals("DATE")){
					  columnheader[i-1]="DATE";
					  Query1=Query1+column_name+" "+"DATE";

				  }
				  else if(metadata.getColumnTypeName(i).equals("VARCHAR")||metadata.getColumnTypeName(i).equals("TIMESTAMP")||metadata.getColumnTypeName(i).equals("CHAR")||metadata.getColumnTypeName(i).equals("TINYTEXT")||metadata.getColumnTypeName(i).equals("ENUM")||metadata.getColumnTypeName(i).equals("SET")){
					  columnheader[i-1]="VARCHAR";
							  // VARCHAR length is the source display size capped at 8000, so 10000
							  // gives VARCHAR(8000) and 40 stays VARCHAR(40). TIMESTAMP, ENUM and
							  // SET land here as text.
							  int size=metadata.getColumnDisplaySize(i);
							  if(size>8000){
								  size=8000;
							  }
							  if(column_name.equals("USER")){
								  Query1=Query1+"USER1"+" "+"VARCHAR"+"("+size+")";
							  }
							  else{
								  Query1=Query1+column_name+" "+"VARCHAR"+"("+size+")";
							  }

				  }
				  else if(metadata.getColumnTypeName(i).equals("BIT")){
					  columnheader[i-1]="BIT";
					  Query1=Query1+column_name+" "+"BIT";

				  }
				  else{
					  // Types not matched by any branch become VARCHAR(8000) and are copied as
					  // strings.
					  columnheader[i-1]="VARCHAR";
					  if(column_name.equals("USER")){
						  Query1=Query1+"USER1"+" "+"VARCHAR(8000)";
					  }
					  else{
						  Query1=Query1+column_name+" "+"VARCHAR(8000)";
					  }

				  }
				  String value_of_null="";
				  // isNullable returns 0 (columnNoNulls) only for columns declared NOT NULL.
				  // Nullable and unknown, 1 or 2, both produce "null".
				  int null_value=metadata.isNullable(i);
				  if(null_value==0){
					  value_of_null="not null";
				  }
				  else{
					  value_of_null="null";
				  }
				   Query1=Query1+" "+value_of_null;
				   value_of_null=null;null_value=0;
				 
				  if(i<column)
				  {
					  Query1=Query1+",";
				  }
			  }
			  String query="";
			  // Builds one placeholder per column, so four columns give "?,?,?,?" for the
			  // positional INSERT.
			  for(int i=1;i<=column;i++)
			  {
				  query=query+"?";
				  if(i<column)
				  {
					  query=query+",";
				  }
			  }
			
			  Statement st2=con2.createStatement();
			  // The USE must come before CREATE TABLE so the table lands in mssql_database. If the
			  // create fails, control jumps to the catch before any row is copied.
			  st2.executeUpdate("use "+mssql_database);
			  st2.executeUpdate("create table "+tablename+"("+Query1+Primarykey+Uniquekey+foreignkey+")");
		  System.out.println("create table "+tablename+"("+Query1+Primarykey+Uniquekey+foreignkey+")");
			  query="insert into "+tablename+" values"+"("+query+")";
			  int row_number=0;
			  while(rs.next())
			  {
				  row_number++;
				  // The label is set after each row is counted, so it shows how many rows have
				  // been read so far.
				  row_count.setText(String.valueOf(row_number));
					// A new prepared statement is made for each row and closed after its insert.
					PreparedStatement ps=con2.prepareStatement(query);
					 InputStream[] inputStream=new InputStream[column];
				  for(int i=0;i<columnheader.length;i++)
				  {
					  int num=i+1;
					  if(columnheader[i].equals("VARCHAR"))
					  {
						  ps.setString(num,rs.getString(num));
					  }
					  else if(columnheader[i].equals("TEXT"))
					  {
						  // TEXT columns are streamed as characters and IMAGE columns as bytes.
						  // BIGINT, DECIMAL and BIT go through setString, which keeps the decimal
						  // digits as the source returns them.
						  Reader datareader=rs.getCharacterStream(num);
						  ps.setCharacterStream(num,datareader);
					  }
					  else if(columnheader[i].equals("IMAGE"))
					  {
						 	inputStream[i]=rs.getBinaryStream(num);
							ps.setBinaryStream(num,inputStream[i]);

					  }
					  else if(columnheader[i].equals("INT"))
					  {
						  ps.setInt(num,rs.getInt(num));
						  if(rs.wasNull()) ps.setString(num, null);
					  }
					  else if(columnheader[i].equals("TINYINT")){
						  ps.setInt(num, rs.getInt(num));
						  if(rs.wasNull()) ps.setString(num, null);

					  }
					  else if(columnheader[i].equals("SMALLINT")){
						  ps.setInt(num, rs.getInt(num));
						  if(rs.wasNull()) ps.setString(num, null);

					  }
					  else if(columnheader[i].equals("BIGINT")){
						  ps.setString(num, rs.getString(num));
					  }
					  else if(columnheader[i].equals("REAL")){
						  ps.setFloat(num, rs.getFloat(num));
						  if(rs.wasNull()) ps.setString(num, null);

					  }
					  else if(columnheader[i].equals("FLOAT")){
						  // MS SQL FLOAT is double precision, as MySQL DOUBLE is.
						  ps.setDouble(num, rs.getDouble(num));
						  if(rs.wasNull()) ps.setString(num, null);

					  }
					  else if(columnheader[i].equals("DECIMAL")){
						  ps.setString(num, rs.getString(num));

					  }
					  else if(columnheader[i].equals("DATE")){
						  ps.setDate(num, rs.getDate(num));
					  }
					  else if(columnheader[i].equals("BIT")){
						  ps.setString(num, rs.getString(num));

					  }
					  else if(columnheader[i].equals("TIME")){
						  ps.setTime(num, rs.getTime(num));

					  }
					  else{
						  
						  ps.setString(num,rs.getString(num));
					  }
					  
					 

					   
				  }

				  
				 ps.executeUpdate();
				 if(ps!=null)
				 ps.close();
				 inputStream=null;
				 
				 // the demo version copies at most 25 rows
				 if(demo && (row_number==25))
				  {
					  break;				  
				  }
					  }
			  if(st1!=null)
				  st1=null;
			  
			  if(query!=null)
				  query=null;
			  
			  row_number=0;
			  
			  
			  // Only st2 and rs are closed here, and the remaining assignments just clear local
			  // variables.
			  if(st2!=null)
				  st2.close();
			  if(rs!=null)
				  rs.close();
			  if(dbmetadata!=null)
				  dbmetadata=null;
			  if(Primarykey!=null)
				  Primarykey=null;
			  if(Uniquekey!=null)
				  Uniquekey=null;
			  
			  columnheader=null;

			  count=0;
			  
			  metadata=null;
			 
			  
			
		}
		
		
				
	catch(Exception ex)
		{
		// Errors are printed and passed on, so the caller sees a failed copy.
		System.out.println(ex);
		ex.printStackTrace();
		throw new RuntimeException(ex);
		
		
		
		
		}
     }
}
