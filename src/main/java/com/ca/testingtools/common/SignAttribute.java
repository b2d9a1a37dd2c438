package com.ca.testingtools.common;

public class SignAttribute extends HexAttribute implements IAttribute {

	static String cacopyright = "Copyright © 2011 CA";

	public SignAttribute(String column, String title, String value) {
		super(column, title, value);
	}

	@Override
	public Object setValue(String newvalue) {
		super.setValue(newvalue);
		// Values not listed here leave the earlier label unchanged. Combined flags, such as 0x03,
		// match no case.
		switch (value) {
		case (0x00):
			string = "NO INDICATOR";
			break;
		case (0x01):
			string = "LEADING";
			break;
		case (0x02):
			string = "TRAILING";
			break;
		case (0x04):
			string = "SEPARATE";
			break;
		case (0x08):
			string = "SIGN PRESENT IN PICTURE";
			break;
		case (0x80):
			string = "ASSUMED DECIMAL IN PICTURE";
			break;
		}
		return value;
	}

	@Override
	public int getType() {
		return SIGNATTRIBUTE;
	}
}
