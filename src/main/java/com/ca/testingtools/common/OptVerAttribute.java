package com.ca.testingtools.common;

/**
 * object represents the optimization version
 */
public class OptVerAttribute extends IntAttribute implements IAttribute{

	static String cacopyright = "Copyright \u00a9 2011 CA";

	public OptVerAttribute (String name, String title, String value) {
		super (name, title, value);
	}
	@Override
	public Object setValue (String value) {
		super.setValue (value);
		// Codes not listed here leave string at whatever it held before.
		switch (this.value) {
		case 0:
			string ="NOT OPTIMIZED";
			break;
		case 1:
			string ="VS";
			break;
		case 2:
			string ="VS - Ver. 5.1";
			break;
		case 3:
			string ="VS - Ver. 6.0";
			break;
		case 4:
			string ="VS - Ver. 6.1";
			break;
		case 5:
			string ="VS - Ver. 7.0";
			break;
		case 10:
			string ="II Version 1.1";
			break;
		case 11:
			string ="II - Version 1.2/1.3";
			break;
		case 20:
			string ="OPTIMIZER 2.0";
			break;
		case 21:
			string ="OPTIMIZER 2.1";
			break;
		case 22:
			string ="OPTIMIZER 2.2";
			break;
		case 23:
			string ="OPTIMIZER 3.0";
			break;
		case 24:
			string ="OPTIMIZER 3.1";
			break;
		}

		return this.value;
	}
	@Override
	public int getType () {
		return OPTVERATTRIBUTE;
	}
}
