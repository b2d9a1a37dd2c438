/*
 * Extends hex parsing so three known codes get a fixed display label, other codes keep the string
 * the inherited setValue left, and getType lets the registry re-create this class.
 */
package com.ca.testingtools.common;

public class AsmVerAttribute extends HexAttribute  implements IAttribute{
	String cacopyright = "Copyright © 2011 CA";

	public AsmVerAttribute(String name, String title, String valueStr) {
		super(name, title, valueStr);
	}

	public Object setValue(String valueStr) {
		super.setValue(valueStr);
		switch (value) {
		case gt_m_fox:
			string = "IFOX";
			break;
		case gt_m_iev:
			string = "ASMH";
			break;

		case gt_m_smv:
			string = "HIGH LEVEL";
			break;

		default:
			break;

		}
		return value;

	}

	public  int getType() {
		return ASMVERATTRIBUTE;
	}
}
