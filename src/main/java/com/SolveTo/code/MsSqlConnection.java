/*
 * Opens SQL Server connections through the Microsoft JDBC driver, either with Windows integrated
 * authentication or with a user name and password. Both methods store the result in one shared
 * static field and return it, or return null when loading the driver or connecting fails.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.DriverManager;

public class MsSqlConnection {
	/**
	 * Shared by both methods; every call overwrites it with its new connection or null.
	 */
	private static Connection con;

	public static Connection connectionToMssqlWindow(String server_name, String instance_name, String port)
			throws Exception {
		try {
			System.out.println("Connetion class called");
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			System.out.println("Class loading completed");
			System.out.println(server_name + " <-- server_name instance name-->" + instance_name + " port-->" + port);
			String window_authentication_dbURL = "jdbc:sqlserver://" + server_name + "\\" + instance_name + ":" + port
					+ ";integratedSecurity=true";
			System.out.println(window_authentication_dbURL);
			con = DriverManager.getConnection(window_authentication_dbURL);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Failures are swallowed, so callers must check for a null return.
			con = null;
		}
		return con;

	}

	public static Connection connectionToMssqlServer(String user, String password, String server_name,
			String instance_name, String port) throws Exception {
		try {
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			System.out.println("Class loading completed");
			System.out.println("user ___________" + user);
			String window_authentication_dbURL = "jdbc:sqlserver://" + server_name + "\\" + instance_name + ":" + port
					+ ";";
			con = DriverManager.getConnection(window_authentication_dbURL, user, password);
		} catch (Exception ex) {
			ex.printStackTrace();
			con = null;
		}
		return con;

	}

}
