/*
 * Standalone check that tries a UCanAccess connection with the file path from args[0] and the
 * password from args[1], each with a built-in default, and an empty user name. It prints success
 * or the exception.
 */
package com.SolveTo.code;

import java.sql.DriverManager;

public class MsAccessNewConnection {
	
	
	public static void main(String[] args) {
		try {
           Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
           String database = "jdbc:ucanaccess://" + (args.length > 0 ? args[0] : "E:/Database4.accdb");
           DriverManager.getConnection(database + ";jackcessOpener=com.SolveTo.code.CryptCodecOpener","", args.length > 1 ? args[1] : "<PASSWORD>");
            System.out.println("Conectetion succesfull");
        } catch (Exception ex) {
        	System.out.println("Exception " + ex);
    		ex.printStackTrace();
        }
	}
}
