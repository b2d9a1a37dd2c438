/*
 * Recognizes assembler listing lines that carry a statement number and extracts that number as an
 * int. setValues fixes the column layout, isCandidate filters lines by that layout, and
 * getStatement reruns the same filter before parsing.
 */
package com.ca.testingtools.common;

public class scanASM extends scanSource implements IScanSource {
	static String cacopyright = "Copyright \u00a9 2011 Example Corp";
	protected Integer version;
	protected String regex = "[0-9]+";
	
	/**
	 * @param version the value looked up as the gt_m_aty attribute.
	 */
	public scanASM(String version) {
		super();
		this.version = (Integer) Attribute.getValue("gt_m_aty", version);
	}

	/* (non-Javadoc)
	 * @see com.ca.testingtools.common.scanSource#getType() 
	 */
	@Override
	public int getType() {
		return IAttribute.ASM;
	}

	/* (non-Javadoc)
	 * @see com.ca.testingtools.common.scanSource#setValues() 
	 */
	@Override
	protected void setValues() {
		seqStart = 34;
		// The sequence field spans indexes 34 to 38, because substring excludes seqEnd.
		seqEnd = seqStart + 5;
		stmtStart = 40;
		stmtComment = 40;
		stripblanks = true;
		// Split into words, operators and quoted strings
		lineRegex = "[\\w\\+\\-*=().]+|('[\\w\\+\\s-*=,]+')";
	}
	
	/* (non-Javadoc)
	 * @see com.ca.testingtools.common.IScanSource 
	 */
	@Override
	public boolean isCandidate(String line) {
		// A line of at least 40 characters keeps the substring calls below inside the line.
		if (line.length() < stmtStart) { return false; }
		if (line.startsWith("** ASMA")) { return false; }
		if (line.trim().startsWith("General Purpose Register Cross Reference ")) { return false; }
		// For example "  123" becomes "123"; only one trailing blank is removed, so "1  " stays "1
		// " and fails the digit test.
		String num = line.substring(seqStart, seqEnd);
		while (num.startsWith(" ")) {
			num = num.substring(1);
		}
		if (num.endsWith(" ")) {
			num = num.substring(0, num.length() - 1);
		}
		if (num.length() == 0) { return false; }
		boolean numeric = num.matches(regex);
		if (numeric == false) { return false; }
		// Text before the sequence field must be empty or only hex digits and blanks.
		String frontend = line.substring(0, seqStart).trim();
		if (frontend.length() == 0) { return true; }
		return frontend.matches("[0-9A-F\\s]+");// Pass only when the front is hex or blank
	}

	/* (non-Javadoc)
	 * @see com.ca.testingtools.common.IScanSource 
	 */
	@Override
	public int getStatement(String line) {
		int statement = -1;
		if (isCandidate(line)) {
			String num = line.substring(seqStart, seqEnd);
			while (num.startsWith(" ")) {
				num = num.substring(1);
			}
			if (num.endsWith(" ")) {
				num = num.substring(0, num.length() - 1);
			}
			if (num.length() == 0) { return -1; }
			try {
				// "00042" parses to 42, and -1 means no statement.
				statement = Integer.parseInt(num);
			} catch (NumberFormatException e) {
				statement = -1;
			}
			if (statement == -1) { return -1; }
			// A line not starting with six blanks must also have a number that parses as hex.
			if (line.startsWith("      ") == false) {// The number must also parse as hex
				int hex = -1;
				try {
					hex = Integer.parseInt(num, 16);
				} catch (NumberFormatException e) {
					hex = -1;
				}
				if (hex == -1) { return -1; }
			}
			return statement;
		}
		return -1;
	}

}
