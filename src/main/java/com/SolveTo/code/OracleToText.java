/*
 * Exports one Oracle table to a delimited text file named after the table in the given directory:
 * a header line of column names, then one line per row with values fetched by column name.
 * Everything is built in memory and written at once. Errors, including a rejected table name, are
 * printed and swallowed, and null is returned in every case.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class OracleToText {

	public static String OracleToTextConvert(Connection con, String table_name,String path_for_csv,String feilds_terminator)
	{
		 Statement st=null;
		 ResultSet rs=null;
		 try{
		 table_name=checkIdentifier(table_name);
		 st=con.createStatement();
		 rs=st.executeQuery("select * from "+table_name);
		 ResultSetMetaData metaData=rs.getMetaData();
		 int ColumnCount=metaData.getColumnCount();
		 System.out.println(ColumnCount);
		 String[] Header=new String[ColumnCount];
		 int k=0;
		 for(int i=1;i<=ColumnCount;i++)
		 {
			Header[k]=metaData.getColumnName(i);
			k++;
		 }
		 
		 File file = new File(path_for_csv+File.separator+table_name+".txt");
		 file.createNewFile();
		 // FileWriter opened this way replaces any existing content of the file.
		 FileWriter writer = new FileWriter(file);

		 // Header line followed by one line per row
		 StringBuilder sb = new StringBuilder();
		 for(int l=0;l<ColumnCount;l++)
		 {
		      sb.append(Header[l]);
		      if((ColumnCount-1)!=l)
		      {
		    	  sb.append(feilds_terminator);
		      }
		  }
		  sb.append("\r\n");
	      // Lines end in CRLF; a SQL NULL comes back from getString as null and is appended as the
	      // text "null".
	      while(rs.next())
		  {
	            for(int j = 0;j<Header.length;j++)
			    {
	                 sb.append(rs.getString(Header[j]));
			         if((ColumnCount-1)!=j)
			         {
				        sb.append(feilds_terminator);
			         }
	            }
				sb.append("\r\n");
		  }
	      writer.write(sb.toString());
	      writer.close();
	      
		  System.out.println("Completed");
		  }catch(Exception e)
		  {
			  e.printStackTrace();
		  }
		  finally
		  {
			  // The result set and statement are closed whether the export succeeds or fails.
			  try
			  {
				  if(rs!=null) rs.close();
				  if(st!=null) st.close();
			  }catch(Exception e)
			  {
				  e.printStackTrace();
			  }
		  }
		return null;
		
	}

	private static String checkIdentifier(String name)
	{
		if(name==null || !name.matches("[\\p{L}\\p{N}_$#@.]+"))
		{
			throw new IllegalArgumentException("Invalid identifier: "+name);
		}
		return name;
	}

}
