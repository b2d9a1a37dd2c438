package com.ca.testingtools.common;

public class Security {
	
	final static String cacopyright = "Copyright © 2011 CA";
	public static boolean bypass; 	
	
	// Bypass is enabled when the property names the current user.
	static {
		
		String user = System.getProperty("com.ca.testingtools.security");
		if (user == null) {
			bypass = false;
		} else {
			bypass = user.equalsIgnoreCase(System.getProperty("user.name"));
		}
	}
}
