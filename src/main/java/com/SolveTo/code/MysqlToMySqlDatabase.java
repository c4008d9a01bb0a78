/*
 * Copies the tables of one MySQL database into a new database on a second MySQL connection and
 * shows progress in a Swing table, labels and a progress bar. It lists the source tables through
 * con1 and creates the destination database through con2, adding a time-based suffix when that
 * name is already taken. Each table is handed to MySQLToMySQL_1.mySqlToMySqlConversion, and the
 * name it returns, plus a status, is written into the matching JTable row. The MainFrame flag
 * continue_Conversion is read before each table, and a false value skips that table and marks it
 * cancelled.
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

public class MysqlToMySqlDatabase {
	/**
	 * Row i of the JTable must describe the i-th name returned by SHOW TABLES, because rows are
	 * addressed only by that position. Columns 4 to 7 receive the destination database, the new
	 * table name, a message and the status.
	 */
	public static void mysqlToMySqlDatabaseConversion(Connection con1,Connection con2,String mysql_database,JTable table,JProgressBar progressBar,JLabel lblNewLabel_60,JLabel lblNewLabel_35,JLabel lblNewLabel_62,Boolean demo,Logger logger,MainFrame mf,JTextField mysql_dest_server)
	{
		try
		{
			String mysql=mysql_database;
			String date_for_Folder="";
			Statement stmt=con1.createStatement();
			// Makes mysql_database current on con1, so SHOW TABLES lists that database's tables.
			stmt.executeUpdate("use "+mysql_database);
			ResultSet rs=stmt.executeQuery("show tables");
			
			Statement stmt1=con2.createStatement();
			ResultSet rs1=stmt1.executeQuery("show databases");
			while(rs1.next())
			{
				// Names are compared case-insensitively, so an existing "Shop" also counts as a
				// clash for "shop"; the first match adds the suffix and ends the scan.
				if(mysql_database.toUpperCase().equals(rs1.getString(1).toUpperCase()))
				{
					
					Calendar calendar=Calendar.getInstance();   
					String temp1=calendar.getTime().toString();
					date_for_Folder=DateFormat.getRidOfIllegalFileNameCharacters(temp1);
					mysql=mysql_database+"_"+date_for_Folder;
					break;
				}
			}
			System.out.println("create database "+mysql);
			// The limit applies to the combined name: a 50-character name plus "_" plus a
			// 20-character suffix is 71 characters and is cut to 60, losing part of the suffix.
			if(mysql.length()>60)
			{
				mysql=mysql.substring(0, 60);
			}
			stmt1.executeUpdate("create database "+mysql);//create database with name
			// Makes the new database current on con2 before any table is copied through that
			// connection.
			stmt1.executeUpdate("use "+mysql);
			int i=0;
			while(rs.next())
			{
				if(mf.continue_Conversion)
				{
					try
					{
						table.setValueAt("<html><font color=\"blue\">Converting...</font></html>", i,7);
						String mysql_table=rs.getString(1);
						// The source table name is passed in twice; the returned name is the one
						// shown in column 5 and in the message.
						String new_table_name=MySQLToMySQL_1.mySqlToMySqlConversion(con1, con2, mysql_table, mysql_table, mysql_database, mysql, lblNewLabel_60,  lblNewLabel_62,demo,mysql_dest_server);
						table.setValueAt(new_table_name, i,5);
						table.setValueAt("New table name is "+new_table_name+" in Destination table.", i,6);
						lblNewLabel_62.setText(mysql_table);
						table.setValueAt("<html><font color=\"green\">Successfull</font></html>", i,7);
						lblNewLabel_35.setText(String.valueOf(i+1));
						// i is read before it is incremented, so with 4 rows the bar shows 0, 25,
						// 50 and 75 during the loop.
						int percentage=(i*100/table.getRowCount());//this is for calculate the percentage for total conversion
						progressBar.setValue(percentage);// progress bar value increased...
					}
					catch(Exception ex)
					{
						// A failure stays inside this table's row: it is marked Failed, the stack
						// trace is logged and the loop moves on to the next table.
						table.setValueAt("<html><font color=\"red\">Failed</font></html>", i,7);
						ex.printStackTrace();
						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						logger.warning(sw.toString());
					}
				}
				else
				{
					mf.continue_Conversion=false;
					table.setValueAt("Migration has been Cancelled by user.", i,6);
					table.setValueAt("<html><font color=\"red\">Cancelled</font></html>", i,7);
				}
				// Column 4 is filled for converted, failed and cancelled rows alike.
				table.setValueAt(mysql, i,4);
				i++;
			}
			// Sets 100 because the value set inside the loop is always one table behind.
			progressBar.setValue(100);
		}catch(SQLException e)
		{
			// Errors outside the per-table try, for example a failing CREATE DATABASE, end the
			// whole run here, and the bar is not set to 100.
			e.printStackTrace();
			e.printStackTrace();
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			logger.warning(sw.toString());
		}
	}

}
