package com.ca.testingtools.common;

public class NflgAttribute extends HexAttribute implements IAttribute {
	static String cacopyright = "Copyright © 2011 Example Corp";

	public NflgAttribute(String identifyier, String name, String value) {
		super(identifyier, name, value);
	
	}

	@Override
	public Object setValue(String newValue) {
		
		super.setValue(newValue);
		// Only exact single-flag values set a description; combined flags or any other value leave
		// the previous string unchanged.
		switch(this.value) {
		case 0x04:
			string = "NAME has Duplicates";
			break;
		case 0x08:
			string = "LABEL has SYNONYM TABLE";
			break;
		case 0x80:
			string = "NAME is LABEL/PARAGRAPH";
			break;
		case 0x40:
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
