/*
 * Base for fixed-column listing scanners. Each subclass sets the sequence, statement and comment
 * columns in setValues, and the shared methods use them to classify lines, cut out statement text,
 * parse sequence numbers and split text into tokens. Every line classifier first passes the line
 * through the subclass's isCandidate.
 */
package com.ca.testingtools.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class scanSource implements IScanSource {

	static String cacopyright = "Copyright © 2011 Example Corp";

	public scanSource() {
		setValues();
		// These clamps keep seqStart ≤ seqEnd ≤ stmtStart ≤ stmtComment, but they apply only to
		// the values setValues assigned at this point.
		if(seqEnd < seqStart) seqEnd = seqStart;
		if(stmtStart < seqEnd) stmtStart = seqEnd;
		if(stmtComment < stmtStart) stmtComment = stmtStart;
		// With the default "*" this yields the character class "[*]".
		commentRegex = new StringBuilder("[").append(commentChar).append("]").toString();
	}
	
	public int getSeqEnd() {
		return seqEnd;
	}

	public int getSeqStart() {
		return seqStart;
	}

	public int getStmtComment() {
		return stmtComment;
	}

	public int getStmtStart() {
		return stmtStart;
	}

	public boolean isStripblanks() {
		return stripblanks;
	}
	
	public String getSourceSegment(String src) {
		if(isCandidate(src)) {
			int length = src.length();
			int startindex = getStmtStart();
			// The end is capped at the line length. With stmtStart 17 and sourceLength 71, a
			// 60-character line gives columns 17–59 and a 100-character one gives 17–87.
			int endIndex = (length <= startindex + getSourceLength()) ? length : startindex + getSourceLength();
			return src.substring(startindex, endIndex);
		} else {
			return "";
		}
	}

	protected int seqStart = 0;
	protected int seqEnd = 0;
	protected int stmtStart = 0;
	protected int stmtComment = 0;
	protected String commentChar = "*";
	protected String commentRegex;
	protected int sourceLength = 71;
	protected boolean stripblanks = false;
	protected String lineRegex = "[\\w()+-=]+";
	
	protected abstract void setValues();
	
	protected final int getSeqNumber(String str) {
		// Length here includes seqEnd, so it is one more than the field width.
		return getSeqNumber(str, stripblanks, seqStart, seqEnd - seqStart + 1);
	}
	
	protected final int getSeqNumber(String str, boolean trim, int start, int length) {
		String s;
		s = str.substring(start, start + length);
		// Only leading spaces are removed, so a trailing space or any non-digit makes parseInt
		// fail and the result stays -1. The line must reach start + length or substring throws.
		if(trim) {
			while(s.startsWith(" ")) s = s.substring(1);
		}
		int value = -1;
		try {
			value = Integer.parseInt(s);
		} catch(NumberFormatException nfe) {}
		return value;
	}
	
	public int getSourceLength() {
		return sourceLength;
	}

	
	public int getSourceOffset() {
		return getStmtComment();
	}

	public boolean isCommentLine(String in) {
		if(isCandidate(in)) {
			String cmt = null;
			try {
				// The comment indicator is the single character at stmtComment. A line ending
				// before it counts as not a comment.
				cmt = in.substring(stmtComment, stmtComment + 1);
			} catch(IndexOutOfBoundsException ex) {
				return false;
			}
			if(cmt.matches(commentRegex)) return true;
			else return false;
		} else {
			return false;
		}
	}

	public boolean isExecuteCode(String in) {
		if(isCandidate(in)) {
			if(isCommentLine(in)) {
				return false;
			} else {
				return true;
			}
		} else return false;
	}
	
	/** 
	 * returns list of all tokens found within input String
	 * using the line regex
	 * @param in String containing all tokens to be delivered
	 * @return List<String> of tokens, or null if none found
	 */
	public List<String> getStringTokens(String in) {
		return getStringTokens(in, lineRegex);
	}
	
	/** 
	 * returns list of all tokens found within input String
	 * @param in String containing all tokens to be delivered
	 * @param regex which tokens to extract
	 * @return List<String> of tokens, or null if none found
	 */
	public List<String> getStringTokens(String in, String regex) {
		if (in.length() > 0 && regex.length() > 0) {
			List<String> wordList = new ArrayList<String>();
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(in);
			while (matcher.find()) {
				// Zero-length matches are skipped, and an empty result is reported as null rather
				// than an empty list.
				if(matcher.group().length() > 0) wordList.add(matcher.group());
			}
			return wordList.isEmpty() ? null : wordList;
		} else {
			return null;
		}
	}
	
	public String getLineRegex() {
		return lineRegex;
	}
	
}
