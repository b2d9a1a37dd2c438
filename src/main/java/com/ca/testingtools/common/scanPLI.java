package com.ca.testingtools.common;

import java.math.BigDecimal;

public class scanPLI extends scanSource implements IScanSource {
	
	static String cacopyright = "Copyright © 2011 Example Corp";
	
	private String[] titles = {"5668-", "5655-", "5688-"};
	private char dot = '.';
	private char bar = '|';
	private BigDecimal version = null;
        public static final BigDecimal VERSION41 = new BigDecimal("4.10").setScale(2);
	private static final int UNKNOWN = 0;
	private static final int BARS = 1;
	private static final int DOTS = 2;
	private static final int ALL = 3;
	private static final int FREE = 4;
	private int scantype = UNKNOWN;
	private String regexstd = "[0-9\\s]+";
	private String regexdotted = "[0-9\\.\\s]+";
	private String regex;
	private int left;
	private int right;
	/**
	 * Holds the last accepted statement number across calls, so each instance must scan one
	 * listing in order.
	 */
	private int previoustatement = -1;
	
	public scanPLI(String version) {
		super();
		// The version field initializer runs after super(), so setValues must be called again at
		// the end of this constructor.
		this.version = ((BigDecimal) Attribute.getValue("gt_m_plc", version)).setScale(2);
		regex = regexstd;
		switch (this.version.intValue()) {
		case 1:
			scantype = FREE;
			break;
		case 3:
			scantype = ALL;
			break;
		case 4:
			scantype = ALL;
			break;
		default:
			break;
		}
                setValues();
	}
	
	public boolean isCandidate(String in) {
		if(in.length() >= stmtStart) {
			//find anything that might make it a title to ignore
			//preprinted source listing header
			if(in.trim().equals("SOURCE LISTING")) {
				return false;
			}
			for(int i = 0; i < titles.length; i++) {
				int index = in.indexOf(titles[i]);
				if(index >= 0 && index < 10) {
					return false;
				}
			}
			// The sequence area is everything before the left marker column; a leading zero
			// rejects the line.
			String frontend = in.substring(0, left).trim();
			//numbers and blanks before left marker?
			if(frontend.startsWith("0")) {
				return false;
			}

			boolean numeric = frontend.matches(regex);
			switch (scantype) {
			case BARS:
				if((in.length() > right) && (in.charAt(left) == in.charAt(right)) && (in.charAt(left) == bar)) {
					return numeric;
				}
				break;
			case DOTS:
				if((in.length() > right) && (in.charAt(left) == in.charAt(right)) && (in.charAt(left) == dot)) {
					return numeric;
				}
				break;
			case ALL:
			case FREE:
				return numeric;
			// When the layout is unknown, the first line with matching dot or bar markers at left
			// and right fixes scantype. setValues then recomputes the columns for every later
			// line.
			default:
				if((in.length() > right) && (in.charAt(left) == in.charAt(right))) {
					if (in.charAt(left) == dot) {
						scantype = DOTS;
						setValues();
						return numeric;
					} 
					if (in.charAt(left) == bar) {
						scantype = BARS;
						setValues();
						return numeric;
					}
				}
				if (numeric) return numeric;
				// A line that is not numeric is still a candidate if its sequence area is blank.
				return (frontend.trim().length() == 0);
			}
		}
		return false;
	}

	protected void setValues() {
		if (version != null) {
			seqStart = 0;
			seqEnd = seqStart + 10;	//standard seq field
			stripblanks = true;
			regex = regexstd;

			switch (scantype) {
			case BARS:
			case DOTS:	//12345678.
				stmtComment = 19;	// standard sequence field then 8 columns
				stmtStart = 19;
				break;
			case ALL:	//2 digit b/s in algorithm plus dot bars
				regex = regexdotted;
				stmtComment = 20;	// standard sequence field then 9 columns
				stmtStart = 20;	//statements from column 21 up
				break;
			case FREE:	//12345678.|
				stmtComment = 17;	// standard seq field plus 6 blanks
				stmtStart = 17;	//statements from column 18 up
				// The sequence field shrinks from 10 to 8 columns.
				seqEnd -= 2;	//two columns of vital spaces left and right of seq#
				break;
			default:
				if (version.intValue() == 2) {	//obsolescent v2 standards
					stmtComment = 17;	// standard seq field plus 6 blanks
					stmtStart = 17;	//statements from column 18 up to 80
				} else {	//might as well default to algorithm plus dot bars
					stmtComment = 18;	// standard sequence field then 8 columns
					stmtStart = 18;	//statements from column 19 up to 80
				}
			}
			// The markers sit just before the statement and 72 columns later. For example,
			// stmtComment 19 gives left 18 and right 90.
			left = stmtComment - 1;
			right = left + 72;
		}
	}

	public int getType() {
		return IAttribute.PL1;
	}

	public int getStatement(String in) {
		int statement = -1;
		if(isCandidate(in)) {
			statement = getSeqNumberpli(in, true, seqStart, seqEnd - seqStart);
			if(statement == -1) statement = 0;
			// 0 (unparseable) and -1 pass through here without updating the ordering state.
			if(statement < 1) return statement;
			return testStatement(statement);
		}
		return statement;
	}
	
	/*
	 * Modified version of getSeqNumber: reads the first blank separated
	 * token of the sequence field as a (possibly decimal) number
	 */
	private final int getSeqNumberpli(String str, boolean trim, int start, int length) {
		String s = str.substring(start, start + length);
		// Only the first blank-separated token is used. An empty field yields "", which BigDecimal
		// rejects, giving -1.
		String[] stringparts = s.trim().split(" ");
		int value = -1;
                BigDecimal xnbr;
                String numbr;

                if (stringparts.length > 0) {
                    numbr = stringparts[0];
                    try {
                        xnbr = new BigDecimal(numbr);
                        
                    } catch(NumberFormatException nfe) {
                        return -1;
                    }
                    // Decimals are truncated, so "12.3" gives 12.
                    value = xnbr.intValue();
		}
		return value;
	}

	private int testStatement(int statement) {
		// Only strictly increasing numbers are accepted. A repeat or a lower number returns -1 and
		// leaves previoustatement unchanged.
		if (statement > previoustatement) {
			previoustatement = statement;
			return statement;
		} else {
			return -1;
		}
	}

	public boolean isStatement(String in) {
		if (Character.isSpaceChar(in.charAt(seqEnd)) && (in.length() >= stmtComment)) {
			return true;
		} else {
			return false;
		}
	}
	
	public int getScantype() {
		return this.scantype;
	}

	public void setScantype(int scantype) {
		this.scantype = scantype;
		setValues();
	}
}
