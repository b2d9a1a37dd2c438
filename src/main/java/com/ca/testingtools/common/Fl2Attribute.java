package com.ca.testingtools.common;

/**
 * <h2>Fl2Attribute</h2> is a Class derived from HexAttribute for
 * Containing Fl2 Attributes -- the value field contains the converted
 * String-value in a int value
 * 
 * 
 * 
 */
public class Fl2Attribute extends HexAttribute implements IAttribute {
	static String cacopyright = "Copyright © 2011 CA";

	public Fl2Attribute(String name, String title, String value) {
		super(name, title, value);
	}

	@Override
	public Object setValue(String value) {
		super.setValue(value);
		// Only the single-flag values are named; a combination such as 24 keeps the parent's
		// display string.
		switch (this.value) {
		case gt_redef:
			string = "REDEFINE";
			break;
		case gt_odepo:
			string = "DEPENDING ON FLAG";
			break;
		case gt_ndxby:
			string = "INDEXED BY FLAG";
			break;
		case gt_rena2:
			string = "RENAMES NAME2";
			break;
		case gt_rena1:
			string = "RENAMES NAME1";
			break;
		default:
			break;
		}
		return this.value;
	}

	@Override
	public int getType() {
		return FL2ATTRIBUTE;
	}
}
