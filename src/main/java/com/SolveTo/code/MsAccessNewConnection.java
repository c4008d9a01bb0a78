package com.SolveTo.code;

import java.sql.DriverManager;

public class MsAccessNewConnection {
	
	
	public static void main(String[] args) {
		try {
           Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
           String database = "jdbc:ucanaccess://E:/Database4.accdb";
           DriverManager.getConnection(database + ";jackcessOpener=com.SolveTo.code.CryptCodecOpener","","<PASSWORD>");
            System.out.println("Conectetion succesfull");
        } catch (Exception ex) {
        	System.out.println("Exception " + ex);
    		ex.printStackTrace();
        }
	}
}
