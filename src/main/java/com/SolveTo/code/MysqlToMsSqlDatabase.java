/*
 * Migrates every table of one MySQL database into a newly created MS SQL database and reports
 * progress in Swing components. The destination is named after the source and cut to 30
 * characters; if sys.databases already lists that name in any case, it gets an underscore and a
 * timestamp suffix, and the name before the suffix is cut so that the whole stays within 30. Each table from SHOW TABLES goes through mySqlToMsSqlConversion, and row
 * i of the JTable receives the database name, new table name, a message and a coloured status in
 * columns 4 to 7. A failing table is logged and marked Failed while the loop goes on; a
 * SQLException outside that loop ends the run after logging.
 */
package com.SolveTo.code;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;

public class MysqlToMsSqlDatabase {
	
	/**
	 * Conversion goes on only while mf.continue_Conversion is true; once it is false, every remaining
	 * row is marked Cancelled without being converted.
	 */
	public static void mysqlToMsSqlDatabaseConversion(Connection con1, Connection con2,String mysql_database, JTable table, JProgressBar progressBar, JLabel lblNewLabel_60,
			JLabel lblNewLabel_35, JLabel lblNewLabel_62, Boolean demo, Logger logger, MainFrame mf, JTextField mssql_dest_server) {

		try {
			String mssql = mysql_database.length() > 30 ? mysql_database.substring(0, 30) : mysql_database;
			String date_for_Folder = "";
			Statement stmt = con1.createStatement();
			stmt.executeUpdate("use " + mysql_database);

			ResultSet rs = stmt.executeQuery("show tables");

			Statement stmt1 = con2.createStatement();

			ResultSet rs1 = stmt1.executeQuery("select name from sys.databases");

			// If a database with the same name already exists, append a date suffix
			while (rs1.next()) {

				if (mssql.toUpperCase().equals(
						rs1.getString(1).toUpperCase())) {

					Calendar calendar = Calendar.getInstance();
					String temp1 = calendar.getTime().toString();
					date_for_Folder = DateFormat.getRidOfIllegalFileNameCharacters(temp1);
					
					mssql = mssql.substring(0, Math.min(mssql.length(), Math.max(0, 29 - date_for_Folder.length()))) + "_" + date_for_Folder;
					break;
				}
			}
			
			System.out.println("create database "+ mssql);
			
			// A suffix longer than 29 characters is cut here, after the name is printed.
			if(mssql.length()>30)
			{
				mssql= mssql.substring(0,30);
				
			}

			stmt1.executeUpdate("create database " + mssql);
			stmt1.executeUpdate("use " + mssql);

			int i = 0;

			while (rs.next()) {

				if (mf.continue_Conversion) {
					try {

						table.setValueAt(
								"<html><font color=\"blue\">Converting...</font></html>",
								i, 7);
						String mysql_table = rs.getString(1);

						String new_table_name = MySqlToMsSql
								.mySqlToMsSqlConversion(con1, con2, mysql_table,
										mysql_table, mysql_database,
										mssql, lblNewLabel_60,demo,mssql_dest_server);

						table.setValueAt(new_table_name, i, 5);

						table.setValueAt("New table name is " + new_table_name
								+ " in Destination table.", i, 6);

						lblNewLabel_62.setText(mysql_table);

						table.setValueAt(
								"<html><font color=\"green\">Successfull</font></html>",
								i, 7);

						lblNewLabel_35.setText(String.valueOf(i + 1));
						// The percentage uses the index before it is incremented, so four tables
						// show 0, 25, 50 and 75, and the final 100 is set after the loop.
						int percentage = i * 100 / table.getRowCount();

						progressBar.setValue(percentage);

					} catch (Exception ex) {

						table.setValueAt("<html><font color=\"red\">Failed</font></html>",
										i, 7);
						ex.printStackTrace();

						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						logger.warning(sw.toString());
					}
				} else {
					mf.continue_Conversion = false;
					table.setValueAt("Migration has been Cancelled by user.",
							i, 6);
					table.setValueAt(
							"<html><font color=\"red\">Cancelled</font></html>",
							i, 7);
				}
				
				table.setValueAt(mssql, i, 4);
				
				
				i++;
			}
			
			progressBar.setValue(100);

		} catch (SQLException e) {

			e.printStackTrace();
			
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			logger.warning(sw.toString());

			
		}
	}

}
