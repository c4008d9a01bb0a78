/*
 * Writes the report list to Report.csv in the given directory. It writes a header row, then each
 * Report's eight values as cells, so a comma inside a value stays in its cell, and strips the HTML font wrappers from the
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
			while (itr.hasNext()) {

				// Each value is one cell, an empty one included, as toString would give it.
				Report r = itr.next();
				String[] arr = new String[] { String.valueOf(r.getSource_Database()), String.valueOf(r.getSource_Database_name()), String.valueOf(r.getSource_Table()),
						String.valueOf(r.getDestination_Database()), String.valueOf(r.getDestination_Database_name()), String.valueOf(r.getTarget_Table()),
						String.valueOf(r.getDiscription()), String.valueOf(r.getStatus()) };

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
