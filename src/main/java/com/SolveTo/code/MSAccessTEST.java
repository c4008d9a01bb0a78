/*
 * Standalone check that opens an Access database file through a UCanAccess JDBC URL, asks the
 * metadata for the table list, and creates a table with one boolean column. It prints its progress
 * to standard output.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.Statement;

public class MSAccessTEST {
        private static Connection con;

        public static void main(String[] args) {
                try
                {
                	  String database_url = args.length > 0 ? args[0] : "E:\\Database7.accdb";
                	  System.out.println(database_url);
                	  String backslash = "\\"; 
                	  String slash = "/";
                	  String database = "jdbc:ucanaccess://" + database_url.replace(backslash, slash);
                	  Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
                	  con = DriverManager.getConnection(database);
                	  Statement st = con.createStatement();
                	  
                	  DatabaseMetaData metaData = con.getMetaData();
                	  
                	  metaData.getTables(null, null, "%", null);
                	
                      System.out.println("create table msaccesstomysqldatatype5(timestamp1 timestamp,bool boolean)");
                      st.executeUpdate("create table msaccesstomysqldatatype11(ok boolean)");
                      System.out.println("Connected to MsAcces");
                }
                catch( Exception e )
                {
                        // On any failure, the exception and its stack trace are printed and the
                        // static connection is set to null.
                        System.out.println(e);
                        e.printStackTrace();
                         con = null;
                                 }
        }
		
}
