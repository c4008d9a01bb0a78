/*
 * Returns the full MySQL type text of one column, such as enum('a','b'), from which callers can
 * read the column's enum values.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class FetchEnumData 
{
	public static String fetchEnumColumnData(Connection con,String table,String column) throws Exception
	{
		
		Statement statement=con.createStatement();
		
		// LIKE treats % and _ in the column name as wildcards, and only the first matching row is
		// read; if no row matches, reading Type fails and the exception goes to the caller.
		ResultSet rs=statement.executeQuery("SHOW COLUMNS FROM "+table+" LIKE '"+column+"'");
	
		rs.next();
		
		String enums=rs.getString("Type");
		
		rs.close();
		statement.close();
		
		return enums;
		
	}

}
