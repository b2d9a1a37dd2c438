/*
 * Names the source language held in a hex attribute byte, after masking off bits that are not
 * language bits.
 */
package com.ca.testingtools.common;

public class LanguageAttribute extends HexAttribute implements IAttribute {
	static String cacopyright = "Copyright © 2011 Example Corp";

	public LanguageAttribute(final String name, final String title, final String value) {
		super(name, title, value);
	}

	@Override
	public Object setValue(final String newValue) {
		super.setValue(newValue);
		// keep only the language bits
		final int mask=0xb0;
		value=value & mask;
		switch(value) {
		case ASM : string = "ASM"; break;
		case COBOL :string = "COBOL"; break;
		case PL1 :string = "PL/I"; break;
		case C :string = "C"; break;
		default  :string = String.format(HEX_FORMAT, value); // We do not know this one! show value
		}
		return value;
	}
	@Override
	public int getType() {
		return LANGUAGEATTRIBUTE;
	}
}
