/*
 * Fills a MySQL database with bulk test data by creating numbered tables one after another and
 * inserting 100 rows of the same text and three files from disk into each. It first prints a small
 * array check, registers the MySQL driver, connects without naming a database, and then loops
 * until some exception ends the run.
 */
package com.SolveTo.code;

import com.mysql.cj.jdbc.Driver;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

public class DataInsertion
{
	
	public static void main(String[] args) 
	{
		
		try 
		{
	
			String [] arr = {"OK","HELLO","LO","PO"};
			// Printing the array itself shows its type and identity hash, not its elements; the
			// next line prints true because "OK" is an element.
			System.out.println(arr);
			List<String> list = Arrays.asList(arr);
			System.out.println(list.contains("OK"));
			
	
			Driver dref = new Driver();
			DriverManager.registerDriver(dref);
		
			
			String database_Name = "";
		
			String server_name = args.length > 0 ? args[0] : "localhost";
			
			String port = args.length > 1 ? args[1] : "3306";
			
			String username = args.length > 2 ? args[2] : "root";
		
			String password = args.length > 3 ? args[3] : "PASSWORD_PLACEHOLDER";
		
			System.out.println("Server name  +++++++++++++++++++++++++++"+server_name);
			System.out.println("port  +++++++++++++++++++++++++++"+port);
			System.out.println("username  +++++++++++++++++++++++++++"+username);
			System.out.println("password  +++++++++++++++++++++++++++"+"********");
		
			
			
			// No database is named in the URL, so each statement batch below selects the testing
			// database with "use" before it creates a table.
			Connection con =  DriverManager.getConnection("jdbc:mysql://"+server_name+":"+port+"/"+database_Name+"?user="+username+"&password="+password+"");
				
			System.out.println("Connectionb success");
			int i=0;
			// Keeps creating new tables and filling each with 100 rows until an error stops it
			while(true)
			{
				i++;
				
				Statement st = con.createStatement();
				st.executeUpdate("use testing");
				// The counter makes each table name unique: sampletable1, then sampletable2, and
				// so on; if a table with that name already exists, the create fails and the loop
				// stops.
				st.executeUpdate("create table sampletable"+i+"(name varchar(20) not null,age int null, image LongBlob not null, vedio LongBlob not null, gif LongBlob not null)");
				
				String query = "insert into sampletable"+i+" values(?,?,?,?,?)";
			
				
				for(int j=0; j<100;j++)
				{
	
					// A new prepared statement is made for each row and closed after it runs, so
					// no statement stays open between rows.
					PreparedStatement PSTMT = con.prepareStatement(query);
					
					PSTMT.setString(1,"Jordan");
					// The age column is an int, but the value is bound as the string "1" and left
					// to the server to convert.
					PSTMT.setString(2,"1");
	                FileInputStream inputstream1 = new FileInputStream(args.length > 4 ? args[4] : "C:\\Users\\Admin\\Downloads\\Sample media\\aa.png");
	                PSTMT.setBinaryStream(3, inputstream1 );
	                FileInputStream inputstream2 = new FileInputStream(args.length > 5 ? args[5] : "C:\\Users\\Admin\\Downloads\\Sample media\\videoplayback.mp4");
	                PSTMT.setBinaryStream(4, inputstream2);
	                FileInputStream inputstream3 = new FileInputStream(args.length > 6 ? args[6] : "C:\\Users\\Admin\\Downloads\\Sample media\\855.gif");
	                PSTMT.setBinaryStream(5, inputstream3);
					
					PSTMT.executeUpdate();
					
					PSTMT.close();
					inputstream1.close();
					inputstream2.close();
					inputstream3.close();
					
				}
				System.out.println("Table no "+i);
				st.close();
			
			}
			
		} 
		catch (Exception ex) 
		{
    		// This catch is the only exit from the endless loop, whether the cause is a missing
    		// file, a full disk or a failed statement.
    		ex.printStackTrace();
		} 
		
	}
}
