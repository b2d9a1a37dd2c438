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
		case gt_m_cvs : string=Messages.getString("CobVerAttribute.1");//$NON-NLS-1$
		break;
		case gt_m_c21 : string=Messages.getString("CobVerAttribute.2");//$NON-NLS-1$
		break;
		case gt_m_c31 : string=Messages.getString("CobVerAttribute.3");//$NON-NLS-1$
		break;
		case gt_m_c32 : string=Messages.getString("CobVerAttribute.4");//$NON-NLS-1$
		break;
		case gt_m_c40 : string=Messages.getString("CobVerAttribute.5");//$NON-NLS-1$
		break;
		case gt_m_370 : string=Messages.getString("CobVerAttribute.6");//$NON-NLS-1$
		break;
		case gt_m_i12 : string=Messages.getString("CobVerAttribute.7");//$NON-NLS-1$
		break;
		case gt_m_i21 : string=Messages.getString("CobVerAttribute.8");//$NON-NLS-1$
		break;
		case gt_m_i22 : string=Messages.getString("CobVerAttribute.9");//$NON-NLS-1$
		break;
		case gt_m_i31 : string=Messages.getString("CobVerAttribute.10");//$NON-NLS-1$
		break;
		case gt_m_i32 : string=Messages.getString("CobVerAttribute.11");//$NON-NLS-1$
		break;
		case gt_m_i33 : string=Messages.getString("CobVerAttribute.12");//$NON-NLS-1$
		break;
		case gt_m_i34 : string=Messages.getString("CobVerAttribute.13");//$NON-NLS-1$
		break;
		}
		return value;
	}


	@Override
	public int getType() {
		return COBVERATTRIBUTE;
	}


}
