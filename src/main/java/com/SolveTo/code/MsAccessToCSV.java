package com.SolveTo.code;

public class MsAccessToCSV 
{
}
