package com.SolveTo.code;

import java.io.File;
import java.io.IOException;

import com.healthmarketscience.jackcess.CryptCodecProvider;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;

import net.ucanaccess.jdbc.JackcessOpenerInterface;

/**
 * Named by the MS Access connection URLs: opens the file through Jackcess Encrypt, so a
 * password-protected file opens with the password given to the connection.
 */
public class CryptCodecOpener implements JackcessOpenerInterface {
	public Database open(File file, String password) throws IOException {
		DatabaseBuilder builder = new DatabaseBuilder(file);
		builder.setAutoSync(false);
		builder.setCodecProvider(new CryptCodecProvider(password));
		return builder.open();
	}
}
