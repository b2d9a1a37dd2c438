package com.ca.testingtools.common;

/**
 * <h2>DstypAttribute</h2> is a Class derived from HexAttribute for
 * Containing Dstyp Attributes -- the value field contains the converted
 * String-value in a int value
 * 
 * 
 * 
 */
public class DstypAttribute extends HexAttribute implements IAttribute {
	static String cacopyright = "Copyright © 2011 CA";

	public DstypAttribute(String name, String title, String value) {
		super(name, title, value);

	}

	@SuppressWarnings("boxing")
	@Override
	public Object setValue(String value) {
		super.setValue(value);
		// Codes missing from this table fall through to default and keep the parent's display
		// string.
		switch (this.value) {
		case 1:
			string = "LEVEL UNDER LOCAL STORAGE";
			break;
		case 2:
			string = "LEVEL UNDER FILE DEFINITION";
			break;
		case 3:
			string = "LEVEL 88";
			break;
		case 4:
			string = "PL/I STATIC";
			break;
		case 5:
			string = "PL/I AUTOMATIC";
			break;
		case 6:
			string = "PL/I BASED";
			break;
		case 7:
			string = "PL/I CONTROL";
			break;
		case 8:
			string = "ASSEMBLER";
			break;
		// From 16 upward the codes are spaced as multiples of 16, unlike the single-step values 1
		// to 8.
		case 16:
			string = "LEVEL UNDER SORT DEFINITION";
			break;
		case 32:
			string = "LEVEL UNDER COMM DEF";
			break;
		case 64:
			string = "LEVEL IN WORKING STORAGE";
			break;
		case 80:
			string = "LEVEL IN LINKAGE SECTION";
			break;
		case 96:
			string = "LEVEL IN RECORD DEFN.";
			break;
		case 128:
			string = "FILE DEFINITION ENTRY";
			break;
		case 144:
			string = "SORT DEFINITION ENTRY";
			break;
		case 160:
			string = "COMMUNICATION DEFINITION ENTRY";
			break;
		case 192:
			string = "SPECIAL-REGISTER";
			break;
		case 224:
			string = "RECORD DEFINITION";
			break;
		case 240:
			string = "INDEX NAME";
			break;

		default:
			break;
		}
		return this.value;
	}

	@Override
	public int getType() {
		return DSTYPATTRIBUTE;
	}

}
