/*
 * Opens a JDBC connection to a MySQL server from host, port and credentials, after registering the
 * MySQL driver. The URL names no default database, so callers must select one with a use
 * statement. The connection is stored in a static field and returned, and on any failure the field
 * is set to null and null is returned.
 */
package com.SolveTo.code;

import com.mysql.cj.jdbc.Driver;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * This class is used to connect with MySql
 * 
 *
 */
public class MySqlConnection {
// connection object
	private static Connection con;
	
	public static Connection connectionToMysql(String server_name,String port,String username,String password){
		
		try{
			// driver reference
			Driver dref = new Driver();
			DriverManager.registerDriver(dref);
			String database_Name="";
			System.out.println("Server name "+" +++++++++++++++++++++++++++"+server_name);
			System.out.println("port "+" +++++++++++++++++++++++++++"+port);
			System.out.println("username "+" +++++++++++++++++++++++++++"+username);
			// Only a fixed mask is logged here, never the password value.
			System.out.println("password "+" +++++++++++++++++++++++++++"+"********");
			
			// connection object
			con = DriverManager.getConnection("jdbc:mysql://"+server_name+":"+port+"/"+database_Name, username, password);
			System.out.println("OK");

		} catch (Exception ex) {
			// connection object contains null
			con= null;
			ex.printStackTrace();
		}
		return 	con;
	
	}	
}
