/*
 * Lets the parent store and parse the value, then replaces the display string with a label for
 * each recognised type code; any other code keeps the string the parent set.
 */
package com.ca.testingtools.common;

public class PvdtpAttribute extends HexAttribute implements IAttribute {

	static String cacopyright = "Copyright © 2011 CA";

	public PvdtpAttribute(String column, String title, String initialValue) {
		super(column, title, initialValue);
	}

	public Object setValue(String newvalue) {
		super.setValue(newvalue);
		switch (value) {
		case sgetvtbi:
			string = "BINARY";
			break;
		case sgetvtde:
			string = "DECIMAL";
			break;
		case sgetvtch:
			string = "CHARACTER";
			break;
		case sgetvtbt:
			string = "BIT";
			break;
		case sgetvtpi:
			string = "PICTURE";
			break;
		case sgetvtgr:
			string = "GRAPHIC";
			break;
		}
		return value;
	}

	/**
	 * Tags this attribute as the PVDTP kind for callers that dispatch on getType.
	 */
	public int getType() {
		return PVDTPATTRIBUTE;
	}
}
