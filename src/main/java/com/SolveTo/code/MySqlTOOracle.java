/*
 * Copies one MySQL table into a newly created Oracle table. It adjusts the target name, builds an
 * Oracle column list from the MySQL result-set metadata, creates the table, then sends each source
 * row through one prepared insert. The bind kind stored in columnheader during the schema pass
 * decides how each value is bound in the row pass, so both loops must keep the same column order.
 * Progress is written into the passed Swing label; in demo mode the primary key is skipped and
 * copying stops after 25 rows.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JLabel;

/**
 * This class is used to transfer MySQL table data to oracle
 * 
 *
 */
public class MySqlTOOracle {

	/**
	 * con1 must reach MySQL and con2 Oracle; returns the Oracle table name actually created, which
	 * may differ from oracle_table, and SQLExceptions propagate to the caller.
	 */
	public static String mySqlToOracleConversion(Connection con1, Connection con2, String mysql_table,
			String oracle_table, String mysql_database,JLabel lblNewLabel_60,boolean demo) throws SQLException{
		// oracle column type
		//BLOB,CLOB ,NUMBER,DATE,VARCHAR,VARCHAR2
System.out.println("++++++++++++++++++++++++++++++++++++++++++++MYSQL TO ORACLE+++++++++++++++++++++++++++++++++++");	
		int column;
		// Names longer than 30 characters are cut to their first 30.
		if(oracle_table.length()>30){
			oracle_table = oracle_table.substring(0,30);
		}
		// USER, FILE and SESSION, in any letter case, are replaced with names ending in 1 before
		// the name is checked against Oracle.
		if(oracle_table.toUpperCase().equals("USER")){
			oracle_table = "USER1";
		}
		else if(oracle_table.toUpperCase().equals("FILE")){
			oracle_table = "FILE1";
		}
		else if(oracle_table.toUpperCase().equals("SESSION")){
			oracle_table = "SESSION1";
		}
		// Whatever name repetition_of_table returns replaces oracle_table and is used for the
		// create, the insert and the return value.
		oracle_table = Repetation_Of_Table_Name_In_Oracle.repetition_of_table(con2,oracle_table , oracle_table);
		System.out.println("Oracle table"+oracle_table);
		
		DatabaseMetaData dbmetadata = con1.getMetaData();
		
		
		// select primary key from table
		ResultSet rs11 = dbmetadata.getPrimaryKeys(mysql_database, null,mysql_table);
		
		// get all primary key
		String Primarykey="";
		int count =0;
		String temp = "";
	// Builds ",Primary key(a,b)" from the key columns in result order, renaming the same reserved
	// words; the clause is rebuilt on every pass, so after the last one it lists all columns. In
	// demo mode this is skipped and Primarykey stays empty.
	if(!demo){	while(rs11.next()){
			if(count==0){
			 temp = rs11.getString("COLUMN_NAME");
			 if(temp.toUpperCase().equals("USER")){
					temp = "USER1";
				}
				else if(temp.toUpperCase().equals("FILE")){
					temp = "FILE1";
				}
				else if(temp.toUpperCase().equals("SESSION")){
					temp = "SESSION1";
				}
				}
			else{
				String next_column = rs11.getString("COLUMN_NAME");
				if(next_column.toUpperCase().equals("USER")){
					next_column = "USER1";
				}
				else if(next_column.toUpperCase().equals("FILE")){
					next_column = "FILE1";
				}
				else if(next_column.toUpperCase().equals("SESSION")){
					next_column = "SESSION1";
				}
				temp = temp+","+next_column;
			}
			Primarykey = ",Primary key("+temp+")";
			count++;
		}
	if(rs11 != null){
		rs11.close();
	}
	}
		// create statement object
		Statement st1 = (Statement) con1.createStatement();
		
		//	selet database
		st1.executeUpdate("use "+quoteMysqlIdentifier(mysql_database));
		
		System.out.println("Databaes name "+mysql_database);
		
		// get the table columns value and stor in resultset
		ResultSet rs = st1.executeQuery("select * from "+quoteMysqlIdentifier(mysql_table));
		
		// get the table schema like column header and column type
		ResultSetMetaData  metadata= (ResultSetMetaData) rs.getMetaData();
		column = metadata.getColumnCount();
		String columnheader[] = new String[column];
		String Query1 = "";
		// run the for loop to schema
		for(int i=1;i<=column;i++){
			// get the column header
		String column_name = metadata.getColumnName(i);
		
		// check the oracle reserved word
		if(column_name.toUpperCase().equals("USER")){
		column_name = "USER1";
		}
		else if(column_name.toUpperCase().equals("DATE")){
			column_name = "DATE1";
		}
		else if(column_name.toUpperCase().equals("FILE")){
			column_name = "FILE1";
		}
		else if(column_name.toUpperCase().equals("SESSION")){
			column_name = "SESSION1";
		}
		else if(column_name.toUpperCase().equals("SIZE")){
			column_name = "size1";
		}
		else if(column_name.toUpperCase().equals("COMMENT")){
			column_name = "comment1";
		}
		
		// check the type
		if(metadata.getColumnTypeName(i).equals("LONGBLOB")||metadata.getColumnTypeName(i).equals("BLOB")||metadata.getColumnTypeName(i).equals("MEDIUMBLOB")){
			columnheader[i-1] = "BLOB";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
		Query1 =Query1+column_name+" "+"BLOB"+" "+null_value;
		null_value = null;
		}
		else if(metadata.getColumnTypeName(i).equals("TEXT")||metadata.getColumnTypeName(i).equals("MEDIUMTEXT")||metadata.getColumnTypeName(i).equals("LONGTEXT")){
			columnheader[i-1] = "CLOB";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
		Query1 =Query1+column_name+" "+"CLOB"+" "+null_value;
		null_value = null;
		}
		else if(metadata.getColumnTypeName(i).equals("TINYTEXT")||metadata.getColumnTypeName(i).equals("TIME")||metadata.getColumnTypeName(i).equals("ENUM")||metadata.getColumnTypeName(i).equals("SET")){
			columnheader[i-1] = "VARCHAR2";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
		Query1 =Query1+column_name+" "+"VARCHAR2(255)"+" "+null_value;
		null_value = null;
		}
		else if(metadata.getColumnTypeName(i).equals("TINYINT")||metadata.getColumnTypeName(i).equals("SMALLINT")||metadata.getColumnTypeName(i).equals("MEDIUMINT")||metadata.getColumnTypeName(i).equals("INT")){
			columnheader[i-1] = "NUMBER";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
		Query1 =Query1+column_name+" "+"NUMBER"+" "+null_value;
		null_value = null;
		}
		else if(metadata.getColumnTypeName(i).equals("FLOAT")||metadata.getColumnTypeName(i).equals("DOUBLE")||metadata.getColumnTypeName(i).equals("DECIMAL")){
			columnheader[i-1] = "NUMBER";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
		Query1 =Query1+column_name+" "+"NUMBER"+" "+null_value;
		null_value = null;
		}
		else if(metadata.getColumnTypeName(i).equals("BIT")||metadata.getColumnTypeName(i).equals("BIGINT")){
			columnheader[i-1] = "NUMBER";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
		Query1 =Query1+column_name+" "+"NUMBER"+" "+null_value;
		null_value = null;
		}
		else if(metadata.getColumnTypeName(i).equals("DATE")){
			columnheader[i-1] = "DATE";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
		Query1 =Query1+column_name+" "+"DATE"+" "+null_value;
		null_value = null;
		}
		else if(metadata.getColumnTypeName(i).equals("CHAR")){
			columnheader[i-1] = "VARCHAR2";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
		Query1 =Query1+column_name+" "+"VARCHAR2(255)"+" "+null_value;
		null_value = null;
		}
		else if(metadata.getColumnTypeName(i).equals("VARCHAR")){
			// VARCHAR keeps the length reported by getColumnDisplaySize instead of the fixed 255
			// used for VARCHAR2.
			columnheader[i-1] = "VARCHAR";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
			Query1 =Query1+column_name+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")"+" "+null_value;
			null_value = null;
		}
		else{
			columnheader[i-1] = "VARCHAR2";
			int nullvalue = metadata.isNullable(i);
			String null_value = "";
			if(nullvalue==0){
				null_value = "Not Null";
			}
			else{
				null_value = "Null";
			}
			Query1 =Query1+column_name+" "+"VARCHAR2(255)"+" "+null_value;
			null_value = null;
		}
		
		// Commas go only between column definitions, so Primarykey can be appended directly after
		// the last one.
		if(i<column){
			Query1=Query1+",";
		}
		
		}
		System.out.println("create table "+oracle_table +"("+Query1+Primarykey+")");
		String query ="";
		
		// One placeholder per column, e.g. three columns give ?,?,?, so inserted values map by
		// position to the select * order.
		for(int i=1;i<=column;i++){
			query = query+"?";
			if(i<column){
				query=query+",";
			}
		}
		// Quoting upper-cases the name, e.g. orders becomes "ORDERS", so it matches the form
		// Oracle gives unquoted names.
		String quotedOracleTable = quoteOracleIdentifier(oracle_table);
		Statement st2 = con2.createStatement();
		st2.executeUpdate("create table "+quotedOracleTable +"("+Query1+Primarykey+")");
		st2.close();
		query = "insert into "+quotedOracleTable+" values("+query+")";
		System.out.println(query);
		PreparedStatement ps = con2.prepareStatement(query);
		
		// BLOB streams are kept per column index, and each row overwrites the previous row's slot.
		InputStream [] inputStream = new InputStream[column];
		int row_count=0;
	while(rs.next()){
		row_count = row_count + 1;
		
		// The label shows the running row count and is updated on the calling thread.
		lblNewLabel_60.setText(String.valueOf(row_count));
		for(int i=0;i<columnheader.length;i++){
			int num = i+1;
			// Binding follows the kind recorded for that column during the schema pass.
			if(columnheader[i].equals("CLOB")){
				Reader datareader = rs.getCharacterStream(num);
	            ps.setCharacterStream(num, datareader);
			}
			else if(columnheader[i].equals("BLOB")){
				inputStream[i] = rs.getBinaryStream(num);
				ps.setBinaryStream(num, inputStream[i]);
			}
			else if(columnheader[i].equals("NUMBER")){
				ps.setString(num, rs.getString(num));
			}
			else if(columnheader[i].equals("DATE")){
				ps.setDate(num, rs.getDate(num));
			}
			else if(columnheader[i].equals("VARCHAR2")){
				System.out.println("++++++++++++++++++++MYSQL TO ORACLE+++++++++++++++++++++++");
				String tempvalue = rs.getString(num);
				
				System.out.println("VALUE FOR MYSQL TO ORACLE "+tempvalue);
				 String temp22 = "";
				try{
				// An empty string is stored as the text null; a SQL NULL makes equals throw
				// NullPointerException, which the catch below handles by storing the same text
				// null.
				if(tempvalue.equals(temp22)){
					System.out.println("_________________"+tempvalue);
					ps.setString(num, "null");
				}
				else{
				System.out.println("++++++++++++++++++++"+tempvalue);
				ps.setString(num, tempvalue);
				}
				}catch(Exception ex){
					ps.setString(num, "null");
				}
			}
			else if(columnheader[i].equals("VARCHAR")){
				ps.setString(num, rs.getString(num));
			}
			else{
				ps.setString(num, rs.getString(num));
			}
		}
		// One insert is executed per row, with no batching.
		ps.executeUpdate();
		// In demo mode the loop ends once the 25th row has been inserted.
		if(demo){
			if(row_count==25){
				break;
			}
		}
	}
		ps.close();
		// Tables whose foreign keys reference this one follow it, as in the other MySQL converters.
		if (!demo) {
			ResultSet fk = con1.getMetaData().getExportedKeys(mysql_database, null, mysql_table);
			while (fk.next())
				ForeignKeyTableCreationForMySqlOracle.tableWithForeignKey(con1, con2, fk.getString(7),
						", FOREIGN KEY(" + fk.getString(8) + ") REFERENCES " + oracle_table + "(" + fk.getString(4) + ")");
		}
return oracle_table;
	}

	private static String quoteMysqlIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}

	private static String quoteOracleIdentifier(String name) throws SQLException {
		// A double quote cannot be placed inside the quoted identifier, so such names are rejected
		// with an SQLException.
		if (name.indexOf('"') >= 0) {
			throw new SQLException("Invalid table name: " + name);
		}
		return "\"" + name.toUpperCase() + "\"";
	}
	
}
