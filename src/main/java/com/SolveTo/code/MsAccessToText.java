/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.SolveTo.code;

public class MsAccessToText
{
}
