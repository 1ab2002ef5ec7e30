/*
 * Holds two public static, non-final strings with fixed initial text.
 */
package com.normenex.wallappers.latest;

public class Codes {

	
	  public static String s1 = "CODE_PLACEHOLDER_1";
	  public static String s2 = "CODE_PLACEHOLDER_2";

	    
}
