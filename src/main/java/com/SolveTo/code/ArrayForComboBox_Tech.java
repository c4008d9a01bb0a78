/*
 * The destination choices of the Tech licence.
 */
package com.SolveTo.code;

public class ArrayForComboBox_Tech {
	public static String[] dest_icontext = ArrayForComboBox.dest_icontext;
	public static String[] dest_icon = ArrayForComboBox.dest_icon;
}
