/*
 * Loads the Oracle thin driver and connects to the xe service at the given host and port, keeping
 * the connection in a static field; any failure yields null.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.DriverManager;

public class OracleConnection {
	private static Connection con;
	
	public static Connection connectionToOracle (String user, String password, String hostname, String port)
	{
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver");
			con = DriverManager.getConnection("jdbc:oracle:thin:@"+ hostname + ":" + port +":xe", "" + user, "" + password);

		} catch (Exception ex) {
			con = null;
			System.out.println("Connection class" + ex);
		}

		return con;

		
	}
}
