/*
 * Boolean attribute that parses its text loosely and stores both the raw input and a canonical
 * "true" or "false" string.
 */
package com.ca.testingtools.common;

public class BooleanAttribute extends StringAttribute implements
        com.ca.testingtools.common.IAttribute {

	static String cacopyright="Copyright © 2011 CA";

	private Boolean value;

	public BooleanAttribute(String name, String title, String value) {
		super(name, title, value);
	}


	/**
	 * True for "true", "yes" or any non-zero hexadecimal or decimal number.
	 */
	@Override
	public Object setValue(String value1) {
		super.setValue(value1);
		// Boolean.valueOf accepts only "true", ignoring case; a null input gives false here, and
		// the hex parse then throws on null, which the empty catch leaves as false.
		value =Boolean.valueOf(value1);
		if (value == false) {
			value = value1!=null &&  value1.equalsIgnoreCase("yes");
			if (value == false) {
				try {
					// Example: "1A" parses as hex 26, so the result is true; "0" gives zero here
					// and again below, so it stays false.
					Integer number = Integer.valueOf(value1,16);
					if (number !=0) {
						value=true;
					} else {
						number=Integer.valueOf(value1);
						if (number !=0) {
							value=true;
						}
					}
				} catch (NumberFormatException e) {
				}				
			}
		} 

		rawvalue=value1;
		// string always becomes "true" or "false", while rawvalue keeps the input as given.
		string=value.toString();
		return value;
	}


	@Override
	public int getType() {
		return BOOLEANATTRIBUTE;
	}


	


}
