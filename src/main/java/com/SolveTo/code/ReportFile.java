/*
 * Writes the report list to Report.csv in the given directory. It writes a header row, then splits
 * each Report's toString on commas into eight cells and strips the HTML font wrappers from the
 * description and status. Any Exception or Error ends the write without being reported, leaving no
 * file or a partial one.
 */
package com.SolveTo.code;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class ReportFile {

	public static void save_Report_File(ArrayList<Report> reportlist, File documentDir) {

		try {
			// FileWriter replaces any existing Report.csv in that directory.
			FileWriter fw = new FileWriter(documentDir.getAbsolutePath() + File.separator + "Report.csv");
			CSVWriter write = new CSVWriter(fw);

			String[] header = { "Source_Database", "Source_Database_Name", "Source_Table", "Destination_Database",
					"Destination_database_name", "Target_Table", "Discription", "Status" };
			write.writeNext(header);

			Iterator<Report> itr = reportlist.iterator();
			String[] arr = new String[7];

			while (itr.hasNext()) {

				// split drops trailing empty strings, so an empty status yields only seven cells.
				// arr[7] then throws, and the catch stops all further writing.
				arr = itr.next().toString().split("\\,");

				if (arr[6].contains("<html>")) {

					arr[6] = arr[6].replace("<html><font color=" + '"' + "red" + '"' + ">", "").replace("</font></html>",
							"");
				}

				if (arr[7].contains("<html>") && arr[7].contains("red")) {

					arr[7] = arr[7].replace("<html><font color=" + '"' + "red" + '"' + ">", "").replace("</font></html>",
							"");
				}

				if (arr[7].contains("<html>") && arr[7].contains("green")) {

					arr[7] = arr[7].replace("<html><font color=" + '"' + "green" + '"' + ">", "").replace("</font></html>",
							"");
				}

				write.writeNext(arr);
			}

			write.close();

		} catch (Error | Exception err) {

		}

	}
}
