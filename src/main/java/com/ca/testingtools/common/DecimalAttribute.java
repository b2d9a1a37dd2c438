package com.ca.testingtools.common;

import java.math.BigDecimal;

/**
 * <h2>DecimalAttribute</h2> is a Class derived from StringAttribute for
 * Containing Decimal Attributes -- the value field contains the converted
 * String-value in a BigDecimal value
 * 
 * 
 * 
 */
public class DecimalAttribute extends StringAttribute implements IAttribute {
	static String cacopyright = "Copyright © 2011 CA";

	protected BigDecimal value; // DEC

	public DecimalAttribute(String name, String title, String value) {
		super(name, title, value);

	}

	@SuppressWarnings("boxing")
	@Override
	public Object setValue(String value) {
		super.setValue(value);
		try {
			// An unparsable value becomes zero instead of throwing; rawvalue still keeps the
			// original text.
			this.value=new BigDecimal(value);
		} catch (NumberFormatException e) {
			this.value=new BigDecimal(0);
		}
		rawvalue = value;
		// The display string is overwritten with the plain form, so "1E+3" shows as "1000".
		string=this.value.toPlainString();
		return this.value;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public int getType() {
		return DECIMALATTRIBUTE;
	}
}
