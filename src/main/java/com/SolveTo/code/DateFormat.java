/*
 * Turns a date's text, as Date.toString gives it, into a part of a file or database name.
 */
package com.SolveTo.code;

public class DateFormat {

	// "Tue Dec 22 10:15:30 UTC 2026" gives "Tue_Dec_22_10_15_30_UTC_2026".
	public static String getRidOfIllegalFileNameCharacters(String text) {
		return text.replaceAll("[^A-Za-z0-9]+", "_");
	}
}
