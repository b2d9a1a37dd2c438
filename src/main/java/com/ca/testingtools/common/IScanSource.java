package com.ca.testingtools.common;

/**
 * A scanner of one language's compiler listing lines.
 */
public interface IScanSource {

	/**
	 * @return the language bits of the listing, as in IAttribute
	 */
	public int getType();

	/**
	 * @return true if the line is a source line of the listing
	 */
	public boolean isCandidate(String in);

	/**
	 * @return the statement number of the line, -1 when it is no source line
	 */
	public int getStatement(String in);
}
