/*
 * Copies one Oracle table into MySQL, then creates the tables that reference it. It validates the
 * names and lets Repetation_Of_Table_Name_In_MySQL pick the final target table name. It builds
 * CREATE TABLE text from the Oracle column types, creates the table in the chosen database and
 * inserts each source row through one positional prepared statement. The columnheader labels set
 * while building the DDL decide how each value is bound in the copy loop. Failures are thrown to
 * the caller rather than caught.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class OracleToMySql {
	/**
	 * con1 is the Oracle source and con2 the MySQL target; oracle_table is read, and mysql_table
	 * is the requested target name, which may be replaced before creation; foreignkey, when not
	 * empty, is a FOREIGN KEY clause added to the create.
	 */
	public static void oracleToMySqlConversion(Connection con1,Connection con2,String oracle_table,String mysql_table,String mysql_database,String foreignkey)throws Exception
	{
		System.out.println("++++++++++++++++++++++++++++++++++++OracleToMysql+++++++++++++++++++++++++++++++++++++");
		System.out.println("Old table name : "+mysql_table);
		oracle_table = checkIdentifier(oracle_table);
		mysql_database = checkIdentifier(mysql_database);
		mysql_table = checkIdentifier(mysql_table);
		// The name returned here is the one used for the create and insert, so it is validated
		// again, since it is spliced into SQL text just like the inputs.
		mysql_table = Repetation_Of_Table_Name_In_MySQL.repetition_of_table(con2,mysql_table,mysql_table,mysql_database);
		mysql_table = checkIdentifier(mysql_table);
		System.out.println("New table name : "+mysql_table);
		DatabaseMetaData dbmetadata = con1.getMetaData();
		ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null,oracle_table);
		String Primarykey="";
		int count=0;
		String temp="";
		// Key column names are stripped to letters, digits and underscore the same way as the
		// column definitions, so the key list matches the created columns; for example, keys ID
		// and ORDER# yield ",Primary key(ID,ORDER)".
		while (keyRs.next()) {
			if(count==0){
				temp=keyRs.getString("COLUMN_NAME").replaceAll("[^a-zA-Z0-9_]","");
			 }else{
				temp+=","+keyRs.getString("COLUMN_NAME").replaceAll("[^a-zA-Z0-9_]","");
			 }
			Primarykey=",Primary key("+temp+")";
			count++;
		}
		Statement st1=con1.createStatement();        
		ResultSet rs=st1.executeQuery("select * from "+oracle_table);
		ResultSetMetaData metadata=rs.getMetaData();
		int column=metadata.getColumnCount();                           
		String [] columnheader=new String[column];
		
		
		// Map each Oracle column type to a MySQL column definition
		String Query1="";
		for(int i=1;i<=column;i++)
		{      
			// Characters outside a-z, A-Z, 0-9 and underscore are dropped from the name used in
			// the DDL; for example, ORDER# becomes ORDER.
			String column_name=metadata.getColumnName(i).replaceAll("[^a-zA-Z0-9_]","");
			if(metadata.getColumnTypeName(i).equals("CHAR")|| metadata.getColumnTypeName(i).equals("NCHAR"))
			{
				columnheader[(i-1)]="CHAR";
				Query1+=column_name+" "+"CHAR"+"("+metadata.getColumnDisplaySize(i)+")";
			}
			else if(metadata.getColumnTypeName(i).equals("VARCHAR")||metadata.getColumnTypeName(i).equals("VARCHAR2")
					||metadata.getColumnTypeName(i).equals("NVARCHAR2")||metadata.getColumnTypeName(i).equals("MLSLABEL")
					||metadata.getColumnTypeName(i).equals("INTERVAL YEAR TO MONTH")||
					metadata.getColumnTypeName(i).equals("INTERVAL DAY TO SECOND"))
			{
				columnheader[(i-1)]="VARCHAR";
				Query1+=column_name+" "+"VARCHAR"+"("+metadata.getColumnDisplaySize(i)+")";
			}
			else  if(metadata.getColumnTypeName(i).equals("CLOB")|| metadata.getColumnTypeName(i).equals("NCLOB"))
			{
				columnheader[(i-1)]="LONGTEXT";
				Query1+=column_name+" "+"LONGTEXT";
			}
			else if(metadata.getColumnTypeName(i).equals("LONG"))
			{
				// LONG holds long character text.
				columnheader[(i-1)]="VARCHAR";
				Query1+=column_name+" "+"LONGTEXT";
			}
			else if(metadata.getColumnTypeName(i).equals("NUMBER")||metadata.getColumnTypeName(i).equals("BINARY_DOUBLE"))
			{
				columnheader[(i-1)]="DOUBLE";
				Query1+=column_name+" "+"DOUBLE";
			}
			else if(metadata.getColumnTypeName(i).equals("DATE")||metadata.getColumnTypeName(i).equals("TIMESTAMP"))
			{
				columnheader[(i-1)]="DATETIME";
				Query1+=column_name+" "+"DATETIME";
			}
			else if(metadata.getColumnTypeName(i).equals("BLOB"))
			{
				columnheader[(i-1)]="LONGBLOB";
				Query1+=column_name+" "+"LONGBLOB";
			}
			else if(metadata.getColumnTypeName(i).equals("ROWID"))
			{
				// A ROWID is an 18-character string.
				columnheader[(i-1)]="VARCHAR";
				Query1+=column_name+" "+"VARCHAR(18)";
			}
			else if(metadata.getColumnTypeName(i).equals("MLSLABEL"))
			{
				columnheader[(i-1)]="VARCHAR";
				Query1+=column_name+" "+"VARCHAR";
			}
			else if(metadata.getColumnTypeName(i).equals("FLOAT")||metadata.getColumnTypeName(i).equals("BINARY_FLOAT"))
			{
				columnheader[(i-1)]="FLOAT";
				Query1+=column_name+" "+"FLOAT";
			}
			else if(metadata.getColumnTypeName(i).equals("RAW") || metadata.getColumnTypeName(i).equals("BFILE") || metadata.getColumnTypeName(i).equals("BLOB"))
			{
				// RAW and BFILE columns become VARBINARY(600), and their values are later copied
				// as raw bytes.
				columnheader[(i-1)]="VARBINARY";
				Query1+=column_name+" "+"VARBINARY(600)";
			}	
			else
			{
				// Any Oracle type not listed above becomes VARCHAR(256) and is copied as its
				// string form.
				columnheader[(i-1)]="VARCHAR";
				Query1+=column_name+" "+"VARCHAR"+"(256)";
			}
			if(i<column)
				Query1+=",";
		}                  
		System.out.println("create table "+mysql_table+"("+Query1+Primarykey+foreignkey+")");                            
		String query="";   
		// One placeholder per column; for example, three columns give "?,?,?". The positional
		// VALUES list relies on the target column order equalling the source select order.
		for(int i=1;i<=column;i++)
		{
		query+="?"; 
		if(i<(column))
		{query+=","; }
		}           
		java.sql.Statement st2=con2.createStatement(); 
		// The use statement selects the target database on con2, so it must run before the create
		// and insert that follow.
		st2.executeUpdate("use "+mysql_database);
		st2.executeUpdate("create table "+mysql_table+"("+Query1+Primarykey+foreignkey+")");
		query="insert into "+mysql_table+" values("+query+")";
		System.out.println(query); 
		PreparedStatement ps=con2.prepareStatement(query);
		int num;
		InputStream[] inputStream=new InputStream[column]; 
		// Copy every source row into the new table
		while(rs.next())
		{
			for(int i =0;i<columnheader.length;i++)
			{
			// num turns the 0-based label index into the 1-based JDBC index. LONGTEXT is streamed
			// as a Reader, LONGBLOB and VARBINARY are bound as bytes, and all other labels are
			// bound as strings, leaving conversion to the MySQL driver.
			num=i+1;
			if(columnheader[i].equals("CHAR"))
			{
			ps.setString(num,rs.getString(num));
			}
			else if(columnheader[i].equals("VARCHAR"))
			{
			ps.setString(num,rs.getString(num));
			}
		    else if(columnheader[i].equals("LONGTEXT"))
			{
			// The Reader belongs to the current source row, and executeUpdate consumes it before
			// rs advances to the next row.
			java.io.Reader datareader = rs.getCharacterStream(num);
			ps.setCharacterStream(num,datareader);  
			}
			else if(columnheader[i].equals("BIGINT"))
			{
			ps.setString(num,rs.getString(num));    
			}
			else if(columnheader[i].equals("DOUBLE"))
			{
			ps.setString(num,rs.getString(num));  
			}
			else if(columnheader[i].equals("DATETIME"))
			{
			ps.setString(num,rs.getString(num));
			}
			else if(columnheader[i].equals("LONGBLOB"))
			{
				inputStream[i]=rs.getBinaryStream(num);
				ps.setBytes(num,rs.getBytes(num));
			}
			else if(columnheader[i].equals("VARBINARY"))
		    {
			byte bytes[]=rs.getBytes(num);
			ps.setBytes(num,bytes);
		    }
			else if(columnheader[i].equals("INT"))
			{
			ps.setString(num,rs.getString(num));
			}
			else if(columnheader[i].equals("VARCHAR"))
			{
			ps.setString(num,rs.getString(num));
			}
		    else if(columnheader[i].equals("FLOAT"))
			{
			ps.setString(num,rs.getString(num));  
			}
			else
			{
			ps.setString(num,rs.getString(num));
			}
			}
			ps.executeUpdate();
			System.out.println("+++++++++++++++++++++++++++Data inserted+++++++++++++++++++++++++++++");
		}
		// The insert statement is closed before the foreign key step; st1 and st2 stay open until
		// the end, because keyRs and the called method still use the connections.
		ps.close();
		// Create the tables that reference this one, with their foreign keys
		keyRs = dbmetadata.getExportedKeys(null, null,oracle_table);
		// Per JDBC, exported-key columns 3 and 4 are this table and its key column, and 7 and 8
		// are the referencing table and its column. Each row builds a clause that names this
		// table's MySQL name, such as ", FOREIGN KEY(DEPT_ID) REFERENCES DEPT(ID)", and passes it
		// on with the referencing table, once per exported key column.
		while (keyRs.next()) 
		{
			System.out.println("+++++++++++++++++++++++++++ForeignKey+++++++++++++++++++++++++++++");
			String tablename=keyRs.getString(3);
			String columnname=keyRs.getString(4).replaceAll("[^a-zA-Z0-9_]","");
			String foreignkeytablename=keyRs.getString(7);
			String foreignkeycolumnname=keyRs.getString(8);
			foreignkey=", FOREIGN KEY("+foreignkeycolumnname+") REFERENCES "+mysql_table+"("+columnname+")";
			ForeignKeyTableCreationForOracleMySql.tableWithForeignKey(con1,con2,foreignkeytablename,foreignkeytablename,mysql_database,foreignkey);
		}
		st1.close();
		st2.close();
	}

	/**
	 * Accepts only one or more letters, digits, underscores, $, #, @ or dots, so names with
	 * spaces, quotes or semicolons throw before reaching SQL text; null throws too.
	 */
	private static String checkIdentifier(String name)
	{
		if(name==null || !name.matches("[\\p{L}\\p{N}_$#@.]+"))
		{
			throw new IllegalArgumentException("Invalid identifier: "+name);
		}
		return name;
	}
	
}
