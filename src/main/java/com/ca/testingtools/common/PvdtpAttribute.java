package com.ca.testingtools.common;

public class PvdtpAttribute extends HexAttribute implements IAttribute {

	static String cacopyright = "Copyright © 2011 CA";

	public PvdtpAttribute(String column, String title, String initialValue) {
		super(column, title, initialValue);
	}

	public Object setValue(String newvalue) {
		super.setValue(newvalue);
		// The string label changes only for the listed flag values. Any other value keeps the
		// previous label.
		switch (value) {
		case (0x04):
			string = "BINARY";
			break;
		case (0x08):
			string = "DECIMAL";
			break;
		case (0x10):
			string = "CHARACTER";
			break;
		case (0x20):
			string = "BIT";
			break;
		case (0x40):
			string = "PICTURE";
			break;
		case (0x80):
			string = "GRAPHIC";
			break;
		}
		return value;
	}

	/**
	 * Fixed attribute type code for this class.
	 */
	public int getType() {
		return PVDTPATTRIBUTE;
	}
}
