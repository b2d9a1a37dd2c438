/*
 * Picks COBOL listing lines that carry a statement sequence number and reads that number.
 * setValues maps the looked-up version to a column layout, which isCandidate and getStatement then
 * use.
 */
package com.ca.testingtools.common;

public class scanCOBOL extends scanSource implements IScanSource {
	
	static String cacopyright = "Copyright © 2011 Example Corp";
	
	private String[] titles = {"5648-","5668-","5740-","5688-","5655-", "LineID"};
	private Integer version;
	private String regex5 = "[0-9]{5}";
	private String regex6 = "[0-9]{6}";
	private String regex;
	
	public scanCOBOL(String version) {
		super();
		this.version = (Integer) Attribute.getValue("gt_m_cty", version);
                
                // The base constructor already called setValues while version was still null, so
                // this second call is what sets the layout.
                setValues();
	}
	
	public boolean isCandidate(String in) {
		if(in.length() < stmtStart) return false;
		//find anything that might make it an title or ignore
		for(int i = 0; i < titles.length; i++) {
			int index = in.indexOf(titles[i]);
			if(index >= 0 && index < 10) {
				return false;
			}
		}
		//extract the sequence number
		String token = in.substring(seqStart, seqEnd);
		boolean numeric = token.matches(regex);
		
		//if numeric, the columns up to the statement must be blank
		if(numeric) {
			token = in.substring(seqEnd, stmtStart);
			token = token.trim();
			// Example, version 1: "12345  MOVE" has digits in columns 0–4 and blanks in 5–6, so it
			// qualifies.
			return (token.length() == 0);
		}
		
		return false;
	}

	public int getType() {
		return IAttribute.COBOL;
	}
	
	protected void setValues() {
		if(version != null) {
			switch(version) {
			// Version 1 uses a five-digit sequence in columns 0–4, statements from 7 and the
			// comment indicator at 13. Any other version uses six digits in 2–7, statements from
			// 17 and the indicator at 23.
			case 1:
				seqStart = 0;
				seqEnd = seqStart + 5;
				stmtStart = 7;
				stmtComment = stmtStart + 6;
				regex = regex5;
				lineRegex = "[\\w\\+\\-*=()]+|('[\\w\\s,.+-=()#@;:?%!&<>\"*!/$]+')";
				break;
			default:
				seqStart = 2;
				seqEnd = seqStart + 6;
				stmtStart = 17;
				stmtComment = stmtStart + 6;
				regex = regex6;
				lineRegex = "[\\w\\+\\-*=()]+|('[\\w\\s,.+-=()#@;:?%!&<>\"*!/$]+')";
				break;
			}
		}
	}

	public int getStatement(String in) {
		int statement = -1;
		if(isCandidate(in)) {
			statement = getSeqNumber(in, false, seqStart, seqEnd - seqStart);
			// A candidate whose number fails to parse yields 0, while non-candidates yield -1.
			if(statement == -1) statement = 0;
		}
		return statement;
	}
	
}
