/*
 * Holds the text that every message box and generated file header shows as the tool's name.
 */
package com.activation.code;

public class All_Data {
	public static String messageboxtitle = "Database Converter";
}
