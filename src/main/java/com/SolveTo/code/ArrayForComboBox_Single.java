/*
 * The destination choices of the Single licence.
 */
package com.SolveTo.code;

public class ArrayForComboBox_Single {
	public static String[] dest_icontext = ArrayForComboBox.dest_icontext;
	public static String[] dest_icon = ArrayForComboBox.dest_icon;
}
