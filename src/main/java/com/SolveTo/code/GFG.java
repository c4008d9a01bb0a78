/*
 * Builds and prints a SQL Server JDBC URL that uses integrated security (server, instance and port
 * may be given as arguments), loads the SQL Server JDBC driver, then connects with that URL through
 * DriverManager.getConnection; the Windows-authentication connection string beside it is not a
 * JDBC URL.
 */
package com.SolveTo.code;

import java.sql.DriverManager;

public class GFG {
	public static void main(String args[]) throws Exception {
		String server_name = args.length > 0 ? args[0] : "devhost.example";
		String instance_name = args.length > 1 ? args[1] : "SQLEXPRESS";
		String port = args.length > 2 ? args[2] : "1433";
		String sql_dbURL = "jdbc:sqlserver://" + server_name + "\\" + instance_name + ":" + port
				+ ";integratedSecurity=true";
		System.out.println(sql_dbURL);
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");

		String window_authentication_dbURL = "Server=.\\SQLExpress;AttachDbFilename=E:\\GARBAGE\\Accountant5643.mdf;Database=dbname;Trusted_Connection=Yes;";
		DriverManager.getConnection(sql_dbURL);
	}
}
