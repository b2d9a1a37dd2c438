/*
 * Maps an integer attribute to a readable optimization label: setValue lets the superclass store
 * the integer, then picks the matching label text and keeps it in the inherited string field.
 */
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
		// This must run first, so that this.value holds the new integer before the switch reads
		// it.
		super.setValue (value);
		// A value with no matching case leaves string unchanged from before.
		switch (this.value) {
		case gt_m_ono:
			string ="NOT OPTIMIZED";
			break;
		case gt_m_ovs:
			string ="VS";
			break;
		case gt_m_o51:
			string ="VS - Ver. 5.1";
			break;
		case gt_m_o60:
			string ="VS - Ver. 6.0";
			break;
		case gt_m_061:
			string ="VS - Ver. 6.1";
			break;
		case gt_m_o70:
			string ="VS - Ver. 7.0";
			break;
		case gt_m_o11:
			string ="II Version 1.1";
			break;
		case gt_m_o13:
			string ="II - Version 1.2/1.3";
			break;
		case gt_m_o20:
			string ="OPTIMIZER 2.0";
			break;
		case gt_m_o21:
			string ="OPTIMIZER 2.1";
			break;
		case gt_m_o22:
			string ="OPTIMIZER 2.2";
			break;
		case gt_m_o30:
			string ="OPTIMIZER 3.0";
			break;
		case gt_m_o31:
			string ="OPTIMIZER 3.1";
			break;
		}

		// Returns the stored integer, not the label.
		return this.value;
	}
	@Override
	public int getType () {
		return OPTVERATTRIBUTE;
	}
}
