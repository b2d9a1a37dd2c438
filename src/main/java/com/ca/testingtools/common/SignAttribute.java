/*
 * Lets the parent parse the value, then replaces the display string with a label describing how
 * the sign is placed; unrecognised codes keep the parent's string.
 */
package com.ca.testingtools.common;

public class SignAttribute extends HexAttribute implements IAttribute {

	static String cacopyright = "Copyright © 2011 CA";

	public SignAttribute(String column, String title, String value) {
		super(column, title, value);
	}

	/**
	 * The last two codes describe picture content rather than a sign position, but they are
	 * labelled the same way.
	 */
	@Override
	public Object setValue(String newvalue) {
		super.setValue(newvalue);
		switch (value) {
		case gtp_sgnn:
			string = "NO INDICATOR";
			break;
		case gtp_sgnl:
			string = "LEADING";
			break;
		case gtp_sgnt:
			string = "TRAILING";
			break;
		case gtp_sgns:
			string = "SEPARATE";
			break;
		case gtp_sign:
			string = "SIGN PRESENT IN PICTURE";
			break;
		case gtp_decm:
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
