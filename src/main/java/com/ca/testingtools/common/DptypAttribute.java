/*
 * Turns a data-type code into a readable label. The HexAttribute superclass first fills the value
 * field from the incoming text. setValue then switches on that code to overwrite string with a
 * fixed description. getType returns DPTYPATTRIBUTE so that code holding only an IAttribute can
 * tell this kind apart from others.
 */
package com.ca.testingtools.common;

/**
 * <h2>DptypAttribute</h2> is a Class derived from HexAttribute for
 * Containing Dptyp Attributes -- the value field contains the converted
 * String-value in a int value
 * 
 * 
 * 
 */
public class DptypAttribute extends HexAttribute implements IAttribute {
	static String cacopyright = "Copyright © 2011 CA";

	/**
	 * Passes all three arguments unchanged to HexAttribute; no label is chosen here, only in
	 * setValue.
	 */
	public DptypAttribute(String name, String title, String value) {
		super(name, title, value);

	}

	/**
	 * Each case writes exactly one label and breaks. The later single-letter cases map a code to
	 * the letter itself, so a code equal to gtp_k shows as K.
	 */
	@Override
	public Object setValue(String value) {
		// Must run before the switch, because the switch reads the value field this call leaves
		// behind.
		super.setValue(value);
		// Case labels must be distinct compile-time constants, so two gtp_ names that share a
		// value would fail to compile.
		switch (this.value) {
		case gtp_flg:
			string = "FIXED LENGTH GROUP";
			break;
		case gtp_alfa:
			string = "ALPHABETIC";
			break;
		case gtp_an:
			string = "ALPHA NUMERIC";
			break;
		case gtp_vlg:
			string = "VARIABLE LENGTH GROUP";
			break;
		case gtp_ne:
			string = "NUMERIC EDITED";
			break;
		case gtp_sr:
			string = "COB II POINTERT";
			break;
		case gtp_ui:
			string = "INDEX, E.G., EXPLICIT";
			break;
		case gtp_ed:
			string = "DISPLAY";
			break;
		case gtp_efp:
			string = "EXTERNAL FLOATING POINT";
			break;
		case gtp_ifp:
			string = "COMP-1/COMP-2";
			break;
		case gtp_bin:
			string = "BINARY/COMP/COMP-4/COMP-5";
			break;
		case gtp_id:
			string = "PACKED-DECIMAL/COMP-3";
			break;
		case gtp_snr:
			string = "STERLING NON-REPORT";
			break;
		case gtp_ae:
			string = "ALPHANUMERIC EDITED";
			break;
		case gtp_ren:
			string = "RENAMES (LEVEL 66)";
			break;
		case gtp_dbcs:
			string = "DISPLAY-1 (DCBS)";
			break;
		case gtp_rdfn:
			string = "COBOL REDEFINES";
			break;
		case gtp_natv:
			string = "NATIVE";
			break;
		case gtp_prcp:
			string = "PROCEDURE-POINTER";
			break;
		case gtp_hex:
			string = "ASM";
			break;
		case gtp_bit:
			string = "BIT FIELD";
			break;
		case gtp_bfp:
			string = "BINARY FLOATING POINT";
			break;
		case gtp_a:
			string = "A";
			break;
		case gtp_b:
			string = "B";
			break;
		case gtp_c:
			string = "C";
			break;
		case gtp_d:
			string = "D";
			break;
		case gtp_e:
			string = "E";
			break;
		case gtp_f:
			string = "F";
			break;
		case gtp_g:
			string = "G";
			break;
		case gtp_h:
			string = "H";
			break;
		case gtp_i:
			string = "I";
			break;
		case gtp_j:
			string = "J";
			break;
		case gtp_k:
			string = "K";
			break;
		case gtp_l:
			string = "L";
			break;
		case gtp_m:
			string = "M";
			break;
		case gtp_n:
			string = "N";
			break;
		case gtp_o:
			string = "O";
			break;
		case gtp_p:
			string = "P";
			break;
		case gtp_q:
			string = "Q";
			break;
		case gtp_r:
			string = "R";
			break;
		case gtp_s:
			string = "S";
			break;
		case gtp_t:
			string = "T";
			break;
		case gtp_u:
			string = "U";
			break;
		case gtp_v:
			string = "V";
			break;
		case gtp_w:
			string = "W";
			break;
		case gtp_x:
			string = "X";
			break;
		case gtp_y:
			string = "Y";
			break;
		case gtp_z:
			string = "Z";
			break;

		// A code with no matching case leaves string as it stood after the superclass call.
		default:
			break;
		}
		// Returns the code, not the label; callers that want the text must read string.
		return this.value;
	}

	@Override
	public int getType() {
		return DPTYPATTRIBUTE;
	}

}
