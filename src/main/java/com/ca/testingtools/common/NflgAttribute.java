package com.ca.testingtools.common;

public class NflgAttribute extends HexAttribute implements IAttribute {
	static String cacopyright = "Copyright © 2011 Example Corp";

	public NflgAttribute(String name, String title, String value) {
		super(name, title, value);
	
	}

	@Override
	public Object setValue(String newValue) {
		
		// Stores the value through the superclass first, then sets the display text from whichever
		// of the four name-flag constants it matches. Any other value leaves the earlier text
		// unchanged.
		super.setValue(newValue);
		switch(this.value) {
		case gt_nflgp:
			string = "NAME has Duplicates";
			break;
		case gt_nflgs:
			string = "LABEL has SYNONYM TABLE";
			break;
		case gt_nflgl:
			string = "NAME is LABEL/PARAGRAPH";
			break;
		case gt_nflgd:
			string = "NAME is DATA NAME";
			break;
		}
		return this.value;
	
	}

	@Override
	public int getType() {
		return NFLGATTRIBUTE;
	}

}
