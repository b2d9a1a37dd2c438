package com.ca.testingtools.common;

/**
 * The Class CobVerAttribute contains a string, a title and a value as objects.
 */
public class CobVerAttribute extends IntAttribute implements com.ca.testingtools.common.IAttribute {


	static String cacopyright="Copyright © 2011 CA";
	

	public CobVerAttribute(String name, String title, String value) {
		super(name, title, value);
	}


	/**
	 * Maps the numeric COBOL version code to its display text.
	 */
	@Override
	public Object setValue(String value1) {
		// The parent setValue must run first because the switch reads the int value it sets.
		super.setValue(value1);
		// Codes with no case keep the string that the parent setValue stored.
		switch (value) {
		case 1	: string=Messages.getString("CobVerAttribute.1");//$NON-NLS-1$
		break;
		case 10 : string=Messages.getString("CobVerAttribute.2");//$NON-NLS-1$
		break;
		case 11 : string=Messages.getString("CobVerAttribute.3");//$NON-NLS-1$
		break;
		case 12 : string=Messages.getString("CobVerAttribute.4");//$NON-NLS-1$
		break;
		case 13 : string=Messages.getString("CobVerAttribute.5");//$NON-NLS-1$
		break;
		case 20 : string=Messages.getString("CobVerAttribute.6");//$NON-NLS-1$
		break;
		case 21 : string=Messages.getString("CobVerAttribute.7");//$NON-NLS-1$
		break;
		case 22 : string=Messages.getString("CobVerAttribute.8");//$NON-NLS-1$
		break;
		case 23 : string=Messages.getString("CobVerAttribute.9");//$NON-NLS-1$
		break;
		case 31 : string=Messages.getString("CobVerAttribute.10");//$NON-NLS-1$
		break;
		case 32 : string=Messages.getString("CobVerAttribute.11");//$NON-NLS-1$
		break;
		case 33 : string=Messages.getString("CobVerAttribute.12");//$NON-NLS-1$
		break;
		case 34 : string=Messages.getString("CobVerAttribute.13");//$NON-NLS-1$
		break;
		}
		return value;
	}


	@Override
	public int getType() {
		return COBVERATTRIBUTE;
	}


}
