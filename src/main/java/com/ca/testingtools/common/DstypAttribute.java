/*
 * Gives readable labels to storage-class and definition codes the same way DptypAttribute does.
 * HexAttribute stores the code, a switch replaces string with a description, and getType reports
 * DSTYPATTRIBUTE.
 */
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

	/**
	 * Returning the value field as Object autoboxes it, and the annotation silences that warning.
	 */
	@SuppressWarnings("boxing")
	@Override
	public Object setValue(String value) {
		// Runs first so that value holds the code the switch tests.
		super.setValue(value);
		switch (this.value) {
		case gtp_lulc:
			string = "LEVEL UNDER LOCAL STORAGE";
			break;
		case gtp_lufd:
			string = "LEVEL UNDER FILE DEFINITION";
			break;
		case gtp_88:
			string = "LEVEL 88";
			break;
		case gtp_stat:
			string = "PL/I STATIC";
			break;
		case gtp_auto:
			string = "PL/I AUTOMATIC";
			break;
		case gtp_base:
			string = "PL/I BASED";
			break;
		case gtp_cont:
			string = "PL/I CONTROL";
			break;
		case gtp_asm:
			string = "ASSEMBLER";
			break;
		case gtp_lusd:
			string = "LEVEL UNDER SORT DEFINITION";
			break;
		case gtp_lucd:
			string = "LEVEL UNDER COMM DEF";
			break;
		case gtp_ldws:
			string = "LEVEL IN WORKING STORAGE";
			break;
		case gtp_ldil:
			string = "LEVEL IN LINKAGE SECTION";
			break;
		case gtp_ldrd:
			string = "LEVEL IN RECORD DEFN.";
			break;
		case gtp_fd:
			string = "FILE DEFINITION ENTRY";
			break;
		case gtp_sd:
			string = "SORT DEFINITION ENTRY";
			break;
		case gtp_cd:
			string = "COMMUNICATION DEFINITION ENTRY";
			break;
		case gtp_sreg:
			string = "SPECIAL-REGISTER";
			break;
		case gtp_rd:
			string = "RECORD DEFINITION";
			break;
		case gtp_in:
			string = "INDEX NAME";
			break;

		// Unlisted codes keep whatever string the superclass call produced.
		default:
			break;
		}
		// The code is returned; the label lives only in string.
		return this.value;
	}

	@Override
	public int getType() {
		return DSTYPATTRIBUTE;
	}

}
