/*
 * Copies a MySQL table to another MySQL connection and returns the destination name it used.
 * Column definitions come from DESC output, with primary and unique keys from metadata and SHOW
 * INDEXES, which are skipped in demo mode. Rows move by one of two paths. If the table has blob
 * columns and the destination server field equals the local host name, each row is written through
 * files in the source data directory and LOAD_FILE. Otherwise each row is bound to a prepared
 * statement. Finally, each table referencing this one through an exported key goes to
 * ForeignKeyTableCreationForMySqlMysql.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class MySQLToMySQL_1
{
  /**
   * demo drops keys, extra attributes and foreign-key tables, and caps the prepared-statement
   * copy. tablename_for_label shows the chosen destination name.
   */
  public static String mySqlToMySqlConversion(Connection src_conn ,Connection dest_conn ,String src_tab_name , String dest_tab_name, String src_db_name, String dest_db_name , JLabel lblNewLabel_60,JLabel tablename_for_label,boolean demo,final JTextField mysql_dest_server) throws Exception,Error
  {
    dest_tab_name = Repetation_Of_Table_Name_In_MySQL.repetition_of_table(dest_conn, dest_tab_name, dest_tab_name, dest_db_name);
    
    tablename_for_label.setText(dest_tab_name);
  //-------------------------------------------------
      DatabaseMetaData dbmetadata = src_conn.getMetaData();
      // Rows are read only when demo is false, so demo tables get no primary key clause.
      ResultSet primary_rs = dbmetadata.getPrimaryKeys(src_db_name, null,src_tab_name); 
      
      String Primarykey="";
      String Uniquekey="";
      //------------------------This variable is used for blob upload--------------------------
      String path_of_upload="";
      int count=0;
      String temp=null;
				if(!demo)
				{
		   //primary_rs is checking primary key is present or not
					while (primary_rs.next()) 
					{
						if(count==0)
							{
								temp=primary_rs.getString("COLUMN_NAME");
							}
						else
							{
								temp=temp+","+primary_rs.getString("COLUMN_NAME");
							}
						// Keys id and code give ",Primary key(id,code)".
						Primarykey=",Primary key("+temp+")";
						count++;
					}
					
					count=0;
					primary_rs.close();
					if(primary_rs!=null)
					{
						primary_rs=null;
					}

					
					Statement show_index_perform=src_conn.createStatement();
					// In SHOW INDEXES output, column 2 is Non_unique, 3 is Key_name and 5 is
					// Column_name, with one row per indexed column.
					primary_rs=show_index_perform.executeQuery("show indexes from "+src_tab_name);
					//Count for checking whether unique key is present or not
					//count_else is used if unique is present
					//and it is checking whether "," is present in between unique column
					int count_else=0;

					while(primary_rs.next())
					{
						
						String Non_unique=primary_rs.getString(2);
						String Key_name=primary_rs.getString(3);
						String Column_name=primary_rs.getString(5);

						// Only unique indexes other than the primary key feed the unique clause.
						if((Non_unique.equals("0"))&&(!Key_name.toUpperCase().equals("PRIMARY")))
						{

							// An index named after its column gives an unnamed UNIQUE clause that
							// replaces any earlier one. Otherwise the first named-index row starts
							// a CONSTRAINT clause and later rows append columns, so index uk_ab on
							// a and b builds "CONSTRAINT uk_ab UNIQUE(a,b,".
							if(Key_name.equals(Column_name))
							{

								Uniquekey="UNIQUE("+Column_name+",";
								System.out.println(Uniquekey);
							}
							else
							{
								if(count_else==0)
								{
									Uniquekey="CONSTRAINT "+Key_name+" UNIQUE("+Column_name+",";
								}
								else
								{
									Uniquekey=Uniquekey+Column_name+",";

								}
								count_else++;	
							}
						}
					}

					// A length over five means a clause was built. The trailing comma is cut and
					// the clause wrapped, so that example becomes ",CONSTRAINT uk_ab UNIQUE(a,b)".
					if(Uniquekey.length()>5)
					{
						Uniquekey=Uniquekey.substring(0,Uniquekey.length()-1);
						Uniquekey=","+Uniquekey+")";
					}
					System.out.println("Unique key ->"+Uniquekey);
					if(primary_rs!=null)
					{
						primary_rs.close();
						primary_rs=null;
					}
					if(temp!=null)
					{
						temp=null;
					}
				}
			
			//------------------------------------------------------------
		Statement st1 = src_conn.createStatement();
				// @@datadir is the source server's data directory. The blob path writes its
				// temporary files there through the local file system.
				ResultSet resultset_upload = st1.executeQuery("select @@datadir");
				while(resultset_upload.next())
				{

					path_of_upload=resultset_upload.getString(1);
				}
				if(resultset_upload!=null)
				{
					resultset_upload.close();
				}

//-------------------------------------------------------
		st1.executeUpdate("use "+src_db_name);
		// This select only supplies the column count used for placeholders, and is closed at once.
		ResultSet rs = st1.executeQuery("select * from "+src_tab_name);
		ResultSetMetaData metadata = rs.getMetaData();
		int column = metadata.getColumnCount();
		
		String[] columnheader = new String[column];
		String Query1="";
		
		rs.close();
	//--------------------------------------------
		//In table for all column information are available and it is using for creating table
		 rs=st1.executeQuery("desc "+src_tab_name);//(column, type, null, key, default, extra)
			//-------------------
				int k=0;
				while(rs.next())
				{
					k++;
					String column_name=rs.getString(1);
					// A column named exactly KEY becomes KEY1 before cleanup.
					if(column_name.equals("KEY"))
					{
						column_name=column_name+"1";
					}
					 column_name = column_name.replaceAll("[^a-zA-Z0-9_]", "");
					//-------------------------------------------------------------------------
					 try
				     {
				     // A purely numeric name gets "_number", so "7" becomes "7_number". Other
				     // names pass through the swallowed exception unchanged.
				     if ((Integer.parseInt(column_name) >= 0) || (Integer.parseInt(column_name) <= 0))
				     {
				      column_name = column_name + "_number";
				     }
				     }
				     catch (Exception localException) 
				     {  	
				     }
				     //-----------------------------------------------------------------------------
				     String column_type=rs.getString(2);
				     
					 // Any YEAR type becomes plain year. A type of exactly varchar(65535) becomes
					 // LONGTEXT, and decimal(905,0) becomes decimal(65,5), compared ignoring case.
					 if(column_type.toUpperCase().startsWith("YEAR"))
				     {
				    	 column_type="year";
				    	
				     }else if(column_type.toUpperCase().equals("varchar(65535)".toUpperCase()))
				     {
				    	 column_type="LONGTEXT";
				    	 
				     }else if(column_type.toUpperCase().equals("decimal(905,0)".toUpperCase()))
				     {
				    	 column_type="decimal(65,5)";
				     }
					 
					 String Null_type=rs.getString(3);
					 // DESC reports NO for non-nullable columns, and any other value is written as
					 // NULL.
					 if(Null_type.equals("NO"))
					 {
						 Null_type="NOT NULL";
					 }
					 else
					 {
						 Null_type="NULL";
					 }
					 
					 String Default_value="DEFAULT ''";
					 // The initial value is overwritten immediately. A null default adds no
					 // clause, and an empty one gives DEFAULT ''. Other defaults are quoted with
					 // backslashes and quotes escaped, so O'Neil gives DEFAULT 'O\'Neil'.
					 Default_value=rs.getString(5);
					 String Extra_value="";
					 // Extra, such as auto_increment, is carried only for types whose text
					 // contains INT.
					 if(column_type.toUpperCase().contains("INT"))
					  {
						
						  Extra_value=rs.getString(6);// auto increament is 6 column
						  
					 }
					 
					 if(Default_value==null)
					 {
						 Default_value="";
					 }
					 else if(Default_value.length()>0)
					 {
						 Default_value="DEFAULT '"+Default_value.replace("\\", "\\\\").replace("'", "\\'")+"'";
					 }
					 else
					 {
						 Default_value="DEFAULT ''";
					 }
					 System.out.println(Default_value);
					 // Every timestamp variant becomes plain timestamp defaulting to
					 // CURRENT_TIMESTAMP, replacing the source default.
					 if(column_type.toUpperCase().contains("TIMESTAMP"))
					 {
						 column_type="timestamp";
						 Default_value="DEFAULT CURRENT_TIMESTAMP";
					 }
					 if(demo)
					 {
						 Extra_value="";
					 }
					 Query1=Query1+column_name+" "+column_type+" "+Null_type+" "+Default_value+" "+Extra_value;
				    // Stores the adjusted type text, such as int(11) or longblob, which the copy
				    // loops later match by substring.
				    columnheader[k-1]=column_type;
				    // isLast decides whether a comma follows, so the last column has none.
				    if(rs.isLast()==true)
				    {
				    	System.out.println("LAST");
				    }
				    else
				    {
				    	Query1+=",";
				    }
				     System.out.println(Query1);
				
				
					}
				
				
				k=0;
				if(rs!=null)
				{
					rs.close();
				}
				if(metadata!=null)
				{
					metadata=null;
				}

				System.out.println("create table "+dest_tab_name+"("+Query1+Primarykey+Uniquekey+")");
				String query ="";
				for (int i = 1; i<=column; i++) 
				{
					query+="?"; 
					if(i<column)
						query+=",";
				}
				Statement moved_performance = null;
				
				
				//-----------------------------------------------------
				// QUERY FOR DESTINATION DATABASE//
				String Primary_key_move_dest=Primarykey;
				String Unique_key_move_dest=Uniquekey;
				moved_performance=dest_conn.createStatement();
				moved_performance.executeUpdate("use "+dest_db_name);
				
				// The key clauses follow the last column inside the parentheses.
				moved_performance.executeUpdate("create table "+dest_tab_name+"("+Query1+Primary_key_move_dest+Unique_key_move_dest+")");
				
				Primarykey=null;
				Uniquekey=null;
	
	//-------------------------------------------------------------
	query ="insert into "+dest_tab_name+" values("+query+")";
	System.out.println(query);
	//----------------------------------------------------------------------------------	
	//This query is processed for checking blob column
	// from source to destination
	//----------------------------------------------------------------
	// hostname
	String hostName = "";
         try
         {
             InetAddress addr = InetAddress.getLocalHost();
             // The host name is compared later with the destination server field to choose the
             // file-based blob path. If lookup fails, it stays empty.
             hostName = addr.getHostName();
         }
         catch(Exception e)
         {
             e.printStackTrace(); 
         }
	int row_number = 0;
	// A fresh select on st1 supplies the rows for either copy path.
	rs=st1.executeQuery("select * from "+src_tab_name);
	List<String> list = Arrays.asList(columnheader);
	System.out.println("ALL BLOB COLUMN ++++++++++++++++++++++++++"+list.toString().toUpperCase());

	// Searching the joined type list for BLOB also matches LONGBLOB and MEDIUMBLOB. The server
	// text must equal the host name ignoring case.
	if((((list.toString().toUpperCase().contains("BLOB"))||(list.toString().toUpperCase().contains("LONGBLOB"))||(list.toString().toUpperCase().contains("MEDIUMBLOB"))) && (mysql_dest_server.getText().toUpperCase().equals(hostName.toUpperCase())) )) 
	{
		System.out.println("+++++++++++++++++++++++++BLOB COLUMN++++++++++++++++++++++++++");
		while (rs.next())
	     {
	    	 
	    	row_number++;
			lblNewLabel_60.setText(String.valueOf(row_number));
			StringBuilder builder=new StringBuilder();
			// This path builds a literal insert per row instead of binding values.
			builder.append("insert into "+dest_tab_name+" values(");
			for(int i = 0; i < columnheader.length; i++ )
			{
			    int num = i + 1;
			   if((columnheader[i].toUpperCase().contains("LONGBLOB"))||(columnheader[i].toUpperCase().contains("BLOB"))||(columnheader[i].toUpperCase().contains("MEDIUMBLOB")))
			    {
			    	//-----------------------
			    	
			    	File file=new File(path_of_upload+File.separator+num);
			    	// Each blob value goes to a file in the data directory named by its one-based
			    	// column number, so column 3 goes to datadir/3. LOAD_FILE then reads it using
			    	// forward slashes.
			    	FileOutputStream outstream=new FileOutputStream(file);
			        InputStream input=rs.getBinaryStream(num);
				    byte[] bArray=new byte[input.available()];
				    while(input.read(bArray)>0)
					       {
						outstream.write(bArray);
					      }
			    	 input.close();
			       bArray=null;
			       outstream.close();
			    	builder.append("LOAD_FILE('"+file.getAbsolutePath().replace('\\', '/')+"')");
				    file=null;
			    	
			    }else if(columnheader[i].toUpperCase().contains("YEAR"))
				     {
			    		// YEAR values are read as int and quoted.
			    		String column_data=String.valueOf(rs.getInt(num));
			    		builder.append("'"+column_data+"'");
			    		column_data=null;
				     }
			    else
			    {
			    	String column_data=rs.getString(num);
			    	// escape the value so it stays inside its quotes
			    	if(column_data!=null)
			    	{
			    		column_data=column_data.replace("\\", "\\\\").replace("'", "\\'");
			    	}
			    	builder.append("'"+column_data+"'");
			    	column_data=null;
			    }
			    // A comma follows every value except the last.
			    if(columnheader.length>num)
			    {
			    	builder.append(",");
			    }
			}
			builder.append(")");
			System.out.println(builder);
			
			//----------------
			File file111=new File(path_of_upload);
	    	String file_path=file111.getAbsolutePath();
	    	file_path=file_path.replace('\\', '/');
	    	System.out.println(file_path);
	    	// Lists every entry in the data directory, not only the files written for this row.
	    	String[] file_list=file111.list();
	    	System.out.println(file_list);
	    	//-----------------------------------------
	    	
	    	for(int i=0;i<file_list.length;i++)
	    	{    
	    		System.out.println("SELECT LOAD_FILE('"+file_path+"/"+file_list[i]+"')");
	    		// Each listed entry is passed to LOAD_FILE on the destination before the insert
	    		// runs.
	    		moved_performance.executeQuery("SELECT LOAD_FILE('"+file_path+"/"+file_list[i]+"')");
	    	}
			//------------------------------------------
	    	System.out.println(builder);
	    	moved_performance.executeUpdate(builder.toString());
	    	builder=null;
	    	// After the insert, every entry listed earlier is deleted.
	    	for(int i=0;i<file_list.length;i++)
	    	{
	    		
	    		File file=new File(file_path+"/"+file_list[i]);
	    		file.delete();
	    		file=null;
	    	}
	     }
	
	}
	else
	{
		while (rs.next())
		
	     {
			int num;
		     //----------------------------------------------------------------------------------------------------
	    	row_number++;
				// A new prepared statement is made for each row and closed after it executes.
				PreparedStatement ps = dest_conn.prepareStatement(query);
			
			lblNewLabel_60.setText(String.valueOf(row_number));
			InputStream[] inputStream = new InputStream[column];
			for(int i=0;i<columnheader.length;i++)
			{
				num=i+1;
			   // Blobs bind as streams, YEAR as int, and BIT as raw bytes. GEOMETRY and every
			   // other type bind as strings.
			   if((columnheader[i].toUpperCase().contains("LONGBLOB"))||(columnheader[i].toUpperCase().contains("BLOB"))||(columnheader[i].toUpperCase().contains("MEDIUMBLOB")))
				{
					inputStream[i]= rs.getBinaryStream(num);
					ps.setBinaryStream(num, inputStream[i]);
					
				}else if(columnheader[i].toUpperCase().contains("YEAR"))
				     {
					  String column_data=String.valueOf(rs.getInt(num));
					  ps.setInt(num, Integer.parseInt(column_data));
					  
				     }
				else if(columnheader[i].toUpperCase().contains("GEOMETRY"))
				     {
					 
					   String column_data=rs.getString(num);
					    
					    
					   ps.setString(num, column_data);
					   System.out.println(column_data);
				     }
				else if(columnheader[i].toUpperCase().contains("BIT"))
				     {
					   
					  byte[] bytes = rs.getBytes(num);
					  ps.setBytes(num, bytes);
				     }
				
				else
				{
					
					String column_data=rs.getString(num);
					ps.setString(num, column_data);
					
				}
			}
			// The check runs before executeUpdate, so demo mode inserts 24 rows and leaves the
			// 25th unexecuted.
			if((demo==true)&&(row_number==25))
			{
				break;
			}
			
			ps.executeUpdate();
			ps.close();
			if(ps!=null)
			{
				ps=null;
			}
			if(inputStream!=null)
			{
				inputStream=null;
			}
			
			
	     }
		
	}
	
	column=0;
	if(query!=null)
	{
		query=null;
	}
	
	row_number=0;
	if(columnheader!=null)
	{
		columnheader=null;
	}
	

	
	 rs.close();
	if(rs!=null)
	{
		rs=null;
	}
	st1.close();
	if(st1!=null)
	{
		st1=null;
	}
     String foreignkey=null;
	//--------------------------------------------------
   
	System.out.println("Foreign key>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
	System.out.println(src_db_name+"     "+src_tab_name);
	   // Exported keys list the tables whose foreign keys reference this table.
	   primary_rs= dbmetadata.getExportedKeys(src_db_name, null,src_tab_name);
	  
	   if(!demo)
	   {   
	  while (primary_rs.next()) 
	  {
	    	 
		   System.out.println("Foreign key>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
	    String tablename = primary_rs.getString(3); // PKTABLE_NAME
	    System.out.println("tablename    "+tablename);
	    String columnname= primary_rs.getString(4); // PKCOLUMN_NAME
	    String foreignkeytablename=primary_rs.getString(7); // FKTABLE_NAME
	    System.out.println("foreignkeytablename    "+foreignkeytablename);
	    String foreignkeycolumnname=primary_rs.getString(8); // FKCOLUMN_NAME
	    
	    foreignkey= ", FOREIGN KEY("+foreignkeycolumnname+") REFERENCES "+tablename+"("+columnname+")";
	    // Each referencing table is copied under the same name on both sides, with a foreign-key
	    // clause pointing back at this table.
	    ForeignKeyTableCreationForMySqlMysql.tableWithForeignKey(src_conn, dest_conn, foreignkeytablename, foreignkeytablename,src_db_name,dest_db_name,demo,foreignkey);
	    
	    if(tablename!=null)
	    {
	    	tablename=null;
	    }
	    if(columnname!=null)
	    {
	    	columnname=null;
	    }
	    if(foreignkeytablename!=null)
	    {
	    	foreignkeytablename=null;
	    }
	    if(foreignkeycolumnname!=null)
	    {
	    	foreignkeycolumnname=null;
	    }
	    if(foreignkey!=null)
	    {
	    	foreignkey=null;
	    }

	  }
	   }
	   if(dbmetadata!=null)
	   {
		   dbmetadata=null;
	   }
	   if(!demo)
	   {
		   // primary_rs is closed whether or not demo mode read it.
		   primary_rs.close();
	   if(primary_rs!=null)
	   {
		   primary_rs=null;
	   }
	   }
	   else
	   {
		   primary_rs.close();
	   if(primary_rs!=null)
	   {
		   primary_rs=null;
	   }
	   }
	     // The caller receives the possibly renamed destination table.
	     return dest_tab_name;	
	}
 }
