package com.SolveTo.code;

import com.mysql.cj.jdbc.Driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class mysql_lan {
	public static void main(String args[]) {
        String name="";

		String port = args.length > 1 ? args[1] : "3307";
		String username = args.length > 2 ? args[2] : "dbuser";
		String password = args.length > 3 ? args[3] : "<DB_PASSWORD>";
		String database_Name = args.length > 4 ? args[4] : "demo";
		String server_name = args.length > 0 ? args[0] : "127.0.0.1";
		try {
			Driver dr = new Driver();
			DriverManager.registerDriver(dr);
			Connection con = DriverManager.getConnection("jdbc:mysql://"
					+ server_name + ":"
					+ port + "/"
					+ database_Name + "?user="
					+ username + "&password="
					+ password);
			System.out.println("Connection established");

			String qry2 = "select * from taggers";
			Statement st = con.createStatement();

			ResultSet rs = st.executeQuery(qry2);
			while (rs.next()) {
				// Only column 1 is read, and name is left holding the last row's value.
				name = rs.getString(1);
				System.out.println("Name:" + name);
			}

			rs.close();
			st.close();
			con.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
