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

	public DptypAttribute(String name, String title, String value) {
		super(name, title, value);

	}

	@Override
	public Object setValue(String value) {
		// The parent parses the value first; this.value must be set before the switch reads it.
		super.setValue(value);
		// Only the listed codes replace the display string; any other code keeps whatever the
		// parent set.
		switch (this.value) {
		case 1:
			string = "FIXED LENGTH GROUP";
			break;
		case 2:
			string = "ALPHABETIC";
			break;
		case 3:
			string = "ALPHA NUMERIC";
			break;
		case 4:
			string = "VARIABLE LENGTH GROUP";
			break;
		case 5:
			string = "NUMERIC EDITED";
			break;
		case 6:
			string = "COB II POINTERT";
			break;
		case 7:
			string = "INDEX, E.G., EXPLICIT";
			break;
		case 8:
			string = "DISPLAY";
			break;
		case 9:
			string = "EXTERNAL FLOATING POINT";
			break;
		case 10:
			string = "COMP-1/COMP-2";
			break;
		case 11:
			string = "BINARY/COMP/COMP-4/COMP-5";
			break;
		case 12:
			string = "PACKED-DECIMAL/COMP-3";
			break;
		case 13:
			string = "STERLING NON-REPORT";
			break;
		case 14:
			string = "ALPHANUMERIC EDITED";
			break;
		case 15:
			string = "RENAMES (LEVEL 66)";
			break;
		case 16:
			string = "DISPLAY-1 (DCBS)";
			break;
		case 17:
			string = "COBOL REDEFINES";
			break;
		case 32:
			string = "NATIVE";
			break;
		case 48:
			string = "PROCEDURE-POINTER";
			break;
		case 64:
			string = "ASM";
			break;
		case 80:
			string = "BIT FIELD";
			break;
		case 96:
			string = "BINARY FLOATING POINT";
			break;
		// Codes 193 to 233 map to single letters A to Z, with gaps between the I, R and S groups.
		case 193:
			string = "A";
			break;
		case 194:
			string = "B";
			break;
		case 195:
			string = "C";
			break;
		case 196:
			string = "D";
			break;
		case 197:
			string = "E";
			break;
		case 198:
			string = "F";
			break;
		case 199:
			string = "G";
			break;
		case 200:
			string = "H";
			break;
		case 201:
			string = "I";
			break;
		case 209:
			string = "J";
			break;
		case 210:
			string = "K";
			break;
		case 211:
			string = "L";
			break;
		case 212:
			string = "M";
			break;
		case 213:
			string = "N";
			break;
		case 214:
			string = "O";
			break;
		case 215:
			string = "P";
			break;
		case 216:
			string = "Q";
			break;
		case 217:
			string = "R";
			break;
		case 226:
			string = "S";
			break;
		case 227:
			string = "T";
			break;
		case 228:
			string = "U";
			break;
		case 229:
			string = "V";
			break;
		case 230:
			string = "W";
			break;
		case 231:
			string = "X";
			break;
		case 232:
			string = "Y";
			break;
		case 233:
			string = "Z";
			break;

		default:
			break;
		}
		return this.value;
	}

	@Override
	public int getType() {
		return DPTYPATTRIBUTE;
	}

}
