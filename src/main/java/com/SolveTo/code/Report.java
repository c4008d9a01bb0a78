/*
 * Holds one row of the migration report as eight strings: source engine, database and table,
 * destination engine, database and table, a description and a status. Values come from the
 * constructor or the setters. toString joins them with commas in that order, and ReportFile writes
 * them as CSV columns.
 */
package com.SolveTo.code;

//create a class pojo
public class Report {
	private String Source_Database;
	private String Source_Database_name;
	private String Source_Table;
	private String Destination_Database;
	private String Destination_Database_name;
	private String Target_Table;
	/**
	 * May hold text wrapped in a red HTML font tag; ReportFile strips that markup before writing
	 * the CSV.
	 */
	private String Discription;
	/**
	 * May be wrapped in a red or green HTML font tag, which ReportFile removes for the CSV.
	 */
	private String Status;

	public String getSource_Database() {
		return Source_Database;
	}

	public String getSource_Database_name() {
		return Source_Database_name;
	}

	public void setSource_Database_name(String source_Database_name) {
		Source_Database_name = source_Database_name;
	}

	public String getDestination_Database_name() {
		return Destination_Database_name;
	}

	public void setDestination_Database_name(String destination_Database_name) {
		Destination_Database_name = destination_Database_name;
	}

	public void setSource_Database(String source_Database) {
		Source_Database = source_Database;
	}

	public String getSource_Table() {
		return Source_Table;
	}

	public void setSource_Table(String source_Table) {
		Source_Table = source_Table;
	}

	public String getDestination_Database() {
		return Destination_Database;
	}

	public void setDestination_Database(String destination_Database) {
		Destination_Database = destination_Database;
	}

	public String getTarget_Table() {
		return Target_Table;
	}

	public void setTarget_Table(String target_Table) {
		Target_Table = target_Table;
	}

	public String getDiscription() {
		return Discription;
	}

	public void setDiscription(String discription) {
		Discription = discription;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public Report(String source_Database, String source_Database_name, String source_Table, String destination_Database,
			String destination_Database_name, String target_Table, String discription, String status) {
		super();
		Source_Database = source_Database;
		Source_Database_name = source_Database_name;
		Source_Table = source_Table;
		Destination_Database = destination_Database;
		Destination_Database_name = destination_Database_name;
		Target_Table = target_Table;
		Discription = discription;
		Status = status;
	}

	@Override
	public String toString() {
		// The field order here must match the header in ReportFile. Values must not contain
		// commas, since ReportFile splits this string on commas to rebuild the columns. A null
		// field prints as the text null.
		return Source_Database + "," + Source_Database_name + "," + Source_Table + "," + Destination_Database + ","
				+ Destination_Database_name + "," + Target_Table + "," + Discription + "," + Status;
	}
}
