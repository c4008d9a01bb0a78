/*
 * Standalone probe (arguments: server, instance, port, database, table) that connects to a SQL Server instance using Windows integrated authentication
 * and prints the index information for one table. It first prints the names of the first thirteen
 * columns of the getIndexInfo result as a header. It then prints each index row's first thirteen
 * values, separated by spaces.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class MSSQL_Storage_PROCEDURE {
	public static void main(String[] args) {
		Connection con = null;
		try {
			System.out.println("Connetion class called");
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			System.out.println("Class loading completed");

			String server_name = args.length > 0 ? args[0] : "dbserver.example";
			String instance_name = args.length > 1 ? args[1] : "SQLEXPRESS";
			String port = args.length > 2 ? args[2] : "1433";
			System.out.println(server_name + " <-- server_name instance name-->" + instance_name + " port-->" + port);

			// The string "\\" is a single backslash in the URL, which separates the host from the
			// named instance, and the port follows a colon. The integratedSecurity property makes
			// the driver use the Windows login instead of a user name and password.
			String window_authentication_dbURL = "jdbc:sqlserver://" + server_name + "\\" + instance_name + ":" + port
					+ ";integratedSecurity=true";
			System.out.println(window_authentication_dbURL);

			con = DriverManager.getConnection(window_authentication_dbURL);

			con.createStatement();
			System.out.println("Connection completed");
			DatabaseMetaData meta = con.getMetaData();
			  
			  // The arguments are catalog demo2 (or args[3]), any schema, and table Customers2 (or args[4]). The unique flag
			  // set to true limits the result to unique indexes, and the approximate flag set to
			  // true lets the driver return approximate statistics.
			  ResultSet res = meta.getIndexInfo(args.length > 3 ? args[3] : "demo2", null, args.length > 4 ? args[4] : "Customers2",true,true); 
			  ResultSetMetaData metadata=res.getMetaData();
			  // JDBC defines thirteen columns for index information, TABLE_CAT through
			  // FILTER_CONDITION, so positions 1 to 13 cover each of them.
			  System.out.println(metadata.getColumnName(1)+" "+metadata.getColumnName(2)+" "+metadata.getColumnName(3)+" "+metadata.getColumnName(4)+" "+metadata.getColumnName(5)+" "+metadata.getColumnName(6)+" "+metadata.getColumnName(7)+" "+metadata.getColumnName(8)+" "+metadata.getColumnName(9)+" "+metadata.getColumnName(10)+" "+metadata.getColumnName(11)+" "+metadata.getColumnName(12)+" "+metadata.getColumnName(13));
			 while(res.next()) {
					System.out.println(res.getString(1)+" "+res.getString(2)+" "+res.getString(3)+" "+res.getString(4)+" "+res.getString(5)+" "+res.getString(6)+" "+res.getString(7)+" "+res.getString(8)+" "+res.getString(9)+" "+res.getString(10)+" "+res.getString(11)+" "+res.getString(12)+" "+res.getString(13));
					System.out.println("++++++++++++++++++++++++++++++++++++++++++++");
					
				  }

		} catch (Exception ex) {
			ex.printStackTrace();
			con = null;

		}

	}

}
