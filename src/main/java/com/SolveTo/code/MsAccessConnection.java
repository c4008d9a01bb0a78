/*
 * Opens a UCanAccess JDBC connection to an Access file and records the outcome on the MainFrame
 * passed in. It sets three fields there: the authentication flag, a password-protected flag and a
 * password-check string. A message containing "incorrect password provided" or "invalid
 * authorization" counts as a password failure. The method returns the static connection field,
 * which is set to null on other failures.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JFrame;

public class MsAccessConnection {
	/**
	 * Static and shared across calls; on a password failure it is not reset, so the caller gets
	 * whatever it held before.
	 */
	private static Connection con;
	static MainFrame mainf;

	public static Connection connectionToMsAccess(JFrame parent, String database_url,
			String username, String password) {
		try {

			// The parent must be a MainFrame; otherwise the cast throws and the outer catch
			// returns null.
			mainf = (MainFrame) parent;
			System.out.println(database_url);
			String backslash = "\\";
			String slash = "/";
			try {
				Class
						.forName("net.ucanaccess.jdbc.UcanaccessDriver");
				System.out.println("Class loading complete");
				// Set before connecting; a password failure overwrites it.
				mainf.passwordcheckformsaccess = "tcerroc";

				// Backslashes become forward slashes for the URL, e.g. C:\data\db.accdb becomes
				// C:/data/db.accdb.
				database_url = database_url.replace(backslash, slash);
				System.out.println(database_url);
				System.out.println(username + "<<<<<<<<User name password>>>>>>>>>>>>" + "****");
				String sURL = "jdbc:ucanaccess://" + database_url + ";jackcessOpener=com.SolveTo.code.CryptCodecOpener";
				con = DriverManager.getConnection(sURL, username, password);
				mainf.msaccess_authentication = true;

			} catch (Error e) {
				mainf.msaccess_authentication = false;
				System.out.println(")))))))))))))))))))"
						+ e.getMessage());
				e.printStackTrace();
				String incorrect = e.getMessage();
				if (incorrect.toLowerCase().contains("incorrect password provided") || incorrect.toLowerCase().contains("invalid authorization")) {

					System.out.println("This is password protected");

					mainf.msaccesspassword = true;

					mainf.passwordcheckformsaccess = "incorrect password provided";


				} else {

					System.out.println("Connection nulll++++++++++++++++++++++++++++++++++");

					con.close() ;

					con = null;
				}
			} catch (Exception e) {
				mainf.msaccess_authentication = false;
				System.out.println(")))))))))))))))))))"
						+ e.getMessage());
				e.printStackTrace();
				String incorrect = e.getMessage();
				if (incorrect.toLowerCase().contains("incorrect password provided") || incorrect.toLowerCase().contains("invalid authorization")) {

					System.out.println("This is password protected");

					mainf.msaccesspassword = true;

					mainf.passwordcheckformsaccess = "incorrect password provided";


				} else {

					System.out.println("Connection nulll++++++++++++++++++++++++++++++++++");

					con = null;
				}
			}

			// Printed on every path that reaches here, including failed connections.
			System.out.println("Connected to MsAcces");

		} catch (Exception ex) {
			ex.printStackTrace();
			con = null;
		}

		return con;
	}

}
