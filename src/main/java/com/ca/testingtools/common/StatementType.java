package com.ca.testingtools.common;

/**
 * The types of a {@link Statement}, in the order that Statement.compareTo sorts them.
 */
public enum StatementType {
	/**
	 * The order sets how statements sort. The numbers are written as verb_data, so changing one
	 * changes the XML.
	 */
	VERB(1), PARANAME(2), SECTNAME(3), PSEUDOLAB(4), DISPVERB(5), COPYXMOD(6), COPYXMODE(7), COPYOEXM(8), NOOP(null);

	/**
	 * The verb data written as verb_data, null for NOOP
	 */
	private final Integer data;

	private StatementType(Integer data) {
		this.data = data;
	}

	public Integer getData() {
		return data;
	}
}
