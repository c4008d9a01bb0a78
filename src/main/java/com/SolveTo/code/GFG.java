/*
 * Builds and prints a SQL Server JDBC URL that uses integrated security, loads the SQL Server JDBC
 * driver, then passes a separate Windows-authentication connection string to
 * DriverManager.getConnection.
 */
package com.SolveTo.code;

import java.sql.DriverManager;

public class GFG {
	public static void main(String args[]) throws Exception {
		String server_name = "devhost.example";
		String instance_name = "SQLEXPRESS";
		String port = "1433";
		String sql_dbURL = "jdbc:sqlserver://" + server_name + "\\" + instance_name + ":" + port
				+ ";integratedSecurity=true";
		System.out.println(sql_dbURL);
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");

		String window_authentication_dbURL = "Server=.\\SQLExpress;AttachDbFilename=E:\\GARBAGE\\Accountant5643.mdf;Database=dbname;Trusted_Connection=Yes;";
		DriverManager.getConnection(window_authentication_dbURL);
	}
}
