/*
 * Copies one table between two JDBC connections. It reads the source table's primary-key columns
 * and its result-set column types, and builds a column list with a target type for each column. It
 * then creates a new table on the second connection and inserts every source row through one
 * prepared statement. The static connections con1 (source) and con2 (target) must already be open
 * before main runs. The columnheader array, filled while types are mapped, is the only link
 * between the generated create-table text and how each row value is bound on insert.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MsSQLToMsAccess {

	/**
	 * Source connection: main reads its metadata, its primary keys, its exported keys and the
	 * table rows from it.
	 */
	static Connection con1;
	/**
	 * Target connection: the new table is created on it and every copied row is inserted into it.
	 */
	static Connection con2;

	public static void main(String[] args) {
		 try {
		 System.out.println("Connected to MsSql");
		
		 System.out.println("Connected to MySql");
		 // The source database and table come from the window: args[0] and args[1].
		 String mssql_database = args[0];
		 String table = args[1];
		 /*
		 * This section fetch the constraint which are present in MSSQL java database
		 */
		 Statement st1 = con1.createStatement();
		 System.out.println("use " + mssql_database);
		 // Switches the source session to the named database first, so the unqualified table name
		 // in the metadata calls and the select below resolves there.
		 st1.executeUpdate("use " + mssql_database);
		 DatabaseMetaData dbmetadata = con1.getMetaData();
		 ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);
		 String Primarykey = "";
		 int count = 0;
		 String temp = "";
		 // Builds a comma-joined key list and rewrites Primarykey on every pass, so it ends up
		 // holding all key columns; keys id and code give ",Primary key(id,code)". With no keys,
		 // Primarykey stays empty and the create statement gets no key clause.
		 while (keyRs.next()) {
		 if (count == 0) {
		 temp = keyRs.getString("COLUMN_NAME");
		 } else {
		 temp = temp + "," + keyRs.getString("COLUMN_NAME");
		 }
		 Primarykey = ",Primary key(" + temp + ")";
		 count++;
		 }
		
		 // The same result set supplies the column metadata for the type mapping and the rows for
		 // the copy loop, so it must stay open until the last insert.
		 ResultSet rs = st1.executeQuery("select * from " + table);
		 ResultSetMetaData metadata = rs.getMetaData();
		 int column = metadata.getColumnCount();
		 // columnheader[i - 1] holds the type label chosen for column i; the insert loop reads it
		 // to decide how to bind that column.
		 String[] columnheader = new String[column];
		 String Query1 = "";
		 for (int i = 1; i <= column; i++) {
		
		 // Type names are upper-cased so the match ignores case; each branch appends "name TYPE"
		 // to Query1 and records a label in columnheader.
		 if (metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT")
		 || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT") ||
		 metadata.getColumnTypeName(i)
		 .toUpperCase().equals("TINYINT")) {
		// An Access INTEGER is 32 bits wide, so a BIGINT becomes NUMERIC(19,0).
		columnheader[i - 1] = "INTEGER";; Query1 = Query1 +
				metadata.getColumnName(i) 
				 + " " + (metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT") ? "NUMERIC(19,0)" : "INTEGER");
		
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("BINARY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("SQL_VARIANT") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("VARBINARY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("GEOMETRY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("GEOGRAPHY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("IMAGE")) {
		 columnheader[i - 1] = "BLOB";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "BLOB";
		
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR")
		 || metadata.getColumnTypeName(i).toUpperCase().equals("CHAR") ||
		metadata.getColumnTypeName(i).toUpperCase().equals("DATE")|| metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME2") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("DATETIMEOFFSET") ||
		 metadata.getColumnTypeName(i)
		 .toUpperCase().equals("NCHAR") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("NTEXT") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR") ||
		metadata.getColumnTypeName(i).toUpperCase().equals("TEXT")) {
		 // Text and date-like columns wider than 16383 are capped at VARCHAR(16300); a display
		 // size of 50 gives VARCHAR(50).
		 if (metadata.getColumnDisplaySize(i) > 16383) {
		columnheader[i - 1]="VARHCAR";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR" + "(16300)";
		
		 } else {
		 columnheader[i - 1] = "VARCHAR";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR" + "(" +
		 metadata.getColumnDisplaySize(i) + ")";
		 }
		
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("BIT")) {
		columnheader[i - 1] = "BOOLEAN";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "BOOLEAN";
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME") ||
		metadata.getColumnTypeName(i).toUpperCase().equals("SMALLDATETIME")) {
		 columnheader[i - 1] = "TIMESTAMP";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "TIMESTAMP";
		 } else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL")
		|| metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT") || 
		metadata.getColumnTypeName(i)
		.toUpperCase().equals("SMALLMONEY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("NUMERIC") ||
		metadata.getColumnTypeName(i).toUpperCase().equals("MONEY")) {
		 columnheader[i - 1] = "DOUBLE";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "DOUBLE";
		
		}else if (metadata.getColumnTypeName(i).toUpperCase().equals("REAL")
		|| metadata.getColumnTypeName(i).toUpperCase().equals("INT")){
			 columnheader[i - 1] = "NUMERIC";
			 Query1 = Query1 + metadata.getColumnName(i) + " " + "NUMERIC";
		 }
		 else {
		 // Any type not matched above becomes VARCHAR(255) and is bound as a string.
		 columnheader[i - 1] = "VARCHAR";
		 // a column named "user" is renamed to user1 in the target table
		 if(metadata.getColumnName(i).toUpperCase().equals("USER")) {
		Query1 = Query1 + "user1" + " " + "VARCHAR(255)"; }
		else
		Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR(255)";
		}
		 // A comma is placed between columns but not after the last, because the primary-key
		 // clause carries its own leading comma.
		 if (i < column) {
		 Query1 = Query1 + ",";
		 }
		 }
		 System.out.println("create table " + table +"(" + Query1 + Primarykey + ")");
		 String query = "";
		 // One placeholder per column; three columns give "?,?,?", which must match the column
		 // count of the created table.
		 for (int i = 1; i <= column; i++) {
		 query = query + "?";
		 if (i < column) {
		 query = query + ",";
		 }
		 }
		 Statement st2 = con2.createStatement();
		 st2.executeUpdate("create table "+table+"("+Query1+Primarykey+")");
		 query="insert into "+table+" values("+query+")"; System.out.println(query);
		 PreparedStatement ps = con2.prepareStatement(query);
		 // One insert is executed per source row, and each column is bound according to its
		 // columnheader label.
		 while (rs.next()) {
		 InputStream[] inputStream = new InputStream[column];
		 for(int i=0;i<columnheader.length;i++){
		 int num = i+1;
		 // Labels produced above but not tested here, such as INTEGER, TIMESTAMP and NUMERIC,
		 // reach the final else and are bound as strings.
		 if(columnheader[i].equals("VARCHAR")){
		 ps.setString(num, rs.getString(num));
		
		 }
		 else if(columnheader[i].equals("CHAR")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("SMALLINT")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("INT")){
		 ps.setInt(num, rs.getInt(num));
		 if (rs.wasNull()) ps.setString(num, null);
		 }
		 else if(columnheader[i].equals("DOUBLE")){
		 // getDouble returns 0 for SQL NULL, so a null source value is bound as null instead.
		 ps.setDouble(num, rs.getDouble(num));
		 if (rs.wasNull()) ps.setString(num, null);
		 }
		 else if(columnheader[i].equals("DECIMAL")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("BOOLEAN")){
		 ps.setObject(num, rs.getObject(num)); // a bit's text is 1 or 0, which Access takes only as a value
		 }
		 else if(columnheader[i].equals("DATETIME")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("LONGTEXT")) {
		 Reader datareader = rs.getCharacterStream(num);
		 ps.setCharacterStream(num, datareader);
		 }
		 else if(columnheader[i].equals("TINYINT")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("LONGBLOB")){
		 inputStream[i] = rs.getBinaryStream(num);
		 ps.setBinaryStream(num, inputStream[i]);
		 }
		 else if(columnheader[i].equals("BLOB")){
		 // The source byte stream is handed straight to the parameter and is consumed by
		 // executeUpdate, before the result set moves to the next row.
		 inputStream[i] = rs.getBinaryStream(num);
		 ps.setBinaryStream(num, inputStream[i]);
		 }
		 else if(columnheader[i].equals("BIGINT")){
		 ps.setString(num, rs.getString(num));
		 }
		 else {
		 ps.setString(num, rs.getString(num));
		 }
		 }
		 ps.executeUpdate();
		 }
		 /* This is for foreign key fetches the foreign key constraints */
		 String foreignkey = "";
		 // Reads the foreign keys that point at this table; per JDBC, columns 3, 4, 7 and 8 are
		 // the referenced table, the referenced column, the referencing table and the referencing
		 // column. Each pass overwrites foreignkey, so only the last key is kept.
		 keyRs = dbmetadata.getExportedKeys(null, null, table);
		 while (keyRs.next()) {
		 String tablename = keyRs.getString(3);
		 String columnname = keyRs.getString(4);
		 String referenced_table = keyRs.getString(7);
		 String foreignkeycolumnname = keyRs.getString(8);
		 foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname +
		 ") REFERENCES " + tablename + "(" + columnname + ")";
		 }
		} catch (Exception ex) {
		// Any failure, including a SQL error partway through the copy, ends main and only prints
		// the exception.
		System.out.println(ex);
		}
	}
	}
