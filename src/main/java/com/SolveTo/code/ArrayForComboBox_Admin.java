/*
 * The destination choices of the Admin licence.
 */
package com.SolveTo.code;

public class ArrayForComboBox_Admin {
	public static String[] dest_icontext = ArrayForComboBox.dest_icontext;
	public static String[] dest_icon = ArrayForComboBox.dest_icon;
}
