package com.ca.testingtools.common;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents the source statements that contain the VERBs that correspond to <br>
 * COBOL COPY statements (COPYXMOD, COPYXMODE, and COPYOEXM), <br>
 * paragraph names (PARANAME), and section names (SECTNAME).
 * or the cloned pseudo statements :- <br>
 * pseudo labels (PSEUDOLAB) <br>
 * DISPLAY verb (DISPVERB)
 *
 */
public class Statement implements Comparable<Statement> {
	static String cacopyright = "Copyright © 2011 CA";
	@SuppressWarnings("unused")
	private final static String sourceClass = Statement.class.getName();
	@SuppressWarnings("unused")
	Logger log = Logger.getLogger(sourceClass);
	/**
	 * This shared NOOP instance has statement, subindex and offset all 0. It is public and mutable
	 * through its setters.
	 */
	public static final Statement nullStatement = new Statement(StatementType.NOOP, 0, 0, 0);
	private ArrayList<Statement> children = new ArrayList<Statement>();
	/**
	 * The ordinal of the first statement (SOURSTAT) in the range for this statement
	 */
	private Integer statement = 0;
	/**
	 * The ordinal of the last statement (LSOURSTAT) in the range for this statement
	 */
	private Integer laststatement = 0;
	/**
	 * Holds the (SOURLNNM) data <br>
	 * <em>NB: This is _not_ a zero based value</em>
	 */
	private Integer line = 0;
	/**
	 * Holds the (SOURLNNM) data for for the last line in the statement. <br>
	 */
	private Integer lastline = 0;
	/**
	 * The SUBINDEX for the symbol
	 */
	private Integer subindex = 0;
	/**
	 * The native offset of this section/paragraph
	 */
	private Integer offset = 0;
	/**
	 * The native offset of this section/paragraph - can differ from offset in EBCDIC Debug CU
	 */
	private Integer lastoffset = 0;
	/**
	 *	The parent of this statement
	 */
	private Statement parent = null;
	/**
	 * Contains the type of the statement +<br>
	 * <ul>
	 *		<li>VERB</li>
	 *		<li>PARANAME</li>
	 *		<li>SECTNAME</li>
	 *		<li>PSEUDOLAB</li>
	 *		<li>DISPVERB</li>
	 *		<li>COPYXMOD</li>
	 *		<li>COPYXMODE</li>
	 *		<li>COPYOEXM</li>
	 *		<li>NOOP</li>
	 * </ul>
	 */
	private StatementType type = StatementType.NOOP;

	/**
	 * Private constructor for an empty statement.
	 */
	private Statement() {
	}

	/**
	 * A constructor for most statements.
	 *
	 * @param type
	 * @param statement
	 * @param subindex
	 * @param offset
	 */
	public Statement(String type, int statement, int subindex, int offset) {
		this(Enum.valueOf(StatementType.class, type), statement, subindex, offset);
	}

	/**
	 * A constructor for most statements.
	 *
	 * @param type
	 * @param statement
	 * @param subindex
	 * @param offset
	 */
	public Statement(StatementType type, int statement, int subindex, int offset) {
		this(type, statement, subindex, 0, 0, 0, offset);
	}

	/**
	 * A simple constructor for one line statements.
	 *
	 * @param type
	 * @param statement
	 * @param subindex
	 * @param firstline
	 * @param offset
	 */
	public Statement(StatementType type, int statement, int subindex, int firstline, int offset) {
		// The last statement is set equal to the first, and the last line equal to the first line,
		// giving a one-line, one-statement range.
		this(type, statement, subindex, statement, firstline, firstline, offset);
	}

	/**
	 * Creates a statement from the supplied values
	 *
	 * @param type Contains the type of the statement
	 * @param statement1 The ordinal of the first statement (SOURSTAT) in the range for this statement
	 * @param subindex The SUBINDEX for the symbol
	 * @param statement2 The ordinal of the last statement
	 * @param line1 Holds the (SOURLNNM) data for the first line in the statement.
	 * @param line2 Holds the (SOURLNNM) data for for the last line in the statement.
	 * @param offset1 The native offset of this section/paragraph - the value from the native
	 * 	offset verb.
	 */
	public Statement(StatementType type, int statement1, int subindex, int statement2, int line1, int line2, int offset1) {
		this();
		assert type != null;
		this.type = type;
		this.statement = statement1;
		this.subindex = subindex;
		// A zero last statement means a single-statement range. For example, statement1=12 with
		// statement2=0 gives the range 12-12.
		this.laststatement = statement2 == 0 ? statement1 : statement2;
		this.line = line1;
		// A zero last line likewise collapses the range to the first line.
		this.lastline = line2 == 0 ? line1 : line2;
		this.offset = offset1;
	}

	/**
	 * Handles child verbs and their children for sections,paragraphs and verbs.
	 *
	 * @param verb
	 */
	public Statement(Element verb) {
		String typestring = verb.getAttribute("statement_type");
		try {
			// An unknown or empty type is logged and stored as VERB so that loading can continue.
			// An empty type is logged as null.
			this.type = Enum.valueOf(StatementType.class, typestring);
		}
		catch (IllegalArgumentException exception) {
			log.log(Level.SEVERE,
				String.format("Invalid StatementType %s", typestring.length() == 0 ? null : typestring), exception);
			this.type = StatementType.VERB;
		}

		// Laststatement is set before statement so that setStatement can raise it when the
		// attribute is absent or smaller. Reversing the order would let a stored laststatement
		// overwrite that correction.
		Integer value = (Integer) Attribute.getValue("laststatement", verb);
		setLaststatement(value);
		value = (Integer) Attribute.getValue("statementnumber", verb);
		setStatement(value);
		// Lastline is set before line for the same reason: setLine lifts lastline to at least
		// line.
		value = (Integer) Attribute.getValue("lastlinenumber", verb);
		setLastline(value);
		value = (Integer) Attribute.getValue("linenumber", verb);
		setLine(value);
		this.subindex = (Integer) Attribute.getValue("subindex", verb);
		// A NumberFormatException is swallowed, which leaves the offset at 0.
		String string = Attribute.getValue("statementoffset", verb).toString();
		if (string != null && string.length() > 0)
			try {
				setOffset(new Integer(string));
			}
			catch (NumberFormatException del) {
			}
		string = Attribute.getValue("statementoffsetlast", verb).toString();
		if (string != null && string.length() > 0)
			try {
				setLastOffset(new Integer(string));
			}
			catch (NumberFormatException del) {
			}
		// General work loop starts here.
		// Only direct child elements of the same name are read; deeper ones are read by them.
		NodeList children = verb.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (!children.item(i).getNodeName().equals(verb.getNodeName()))
				continue;
			Element child = (Element) children.item(i);
			addChild(new Statement(child));
		}
	}

	/**
	 * Constructs an element from the current object
	 * @param element
	 * @return - The supplied element fully populated
	 */
	public Element buildElement(Element element) {
		element.setAttribute("statement_type", this.type.name());
		// Zero values and ranges of length one are left out of the XML. When read back, the range
		// collapses to the single value again through the set order used in the Element
		// constructor.
		if (!statement.equals(0)) {
			element.setAttribute("statementnumber", String.format("%d", statement));
			if (!laststatement.equals(statement))
				element.setAttribute("laststatement", String.format("%d", laststatement));
		}
		if (!line.equals(0)) {
			element.setAttribute("linenumber", String.format("%d", line));
			if (!lastline.equals(line))
				element.setAttribute("lastlinenumber", String.format("%d", lastline));
		}
		Object data = this.type.getData();
		if (data != null)
			element.setAttribute("verb_data", data.toString());
		if (subindex.intValue() != 0)
			element.setAttribute("subindex", String.format("%d", subindex));
		// statementoffsetlast is written only when it is non-zero, because 0 means it was never
		// set.
		if (offset.intValue() != 0L) {
			element.setAttribute("statementoffset", offset.toString());
			if (lastoffset.intValue() != 0L)
				element.setAttribute("statementoffsetlast", lastoffset.toString());
		}
		for (Statement item : children) {
			// Child elements reuse this element's tag name, which is what the Element constructor
			// searches for when reading them back.
			Element childelement = element.getOwnerDocument().createElement(element.getNodeName());
			element.appendChild(item.buildElement(childelement));
		}
		return element;
	}

	/**
	 * Determines if this object has children.
	 *
	 * @return True if it does, else false.
	 */
	public boolean hasChildren() {
		if (children.size() > 0)
			return true;
		return false;
	}

	/**
	 * Sorts the children, and their children, into statement order
	 *
	 */
	public void sort() {
		Collections.sort(children);
		for (Statement item : children)
			item.sort();
	}

	/**
	 * Adds a child statement to the statements children.
	 *
	 * @param child - the child statement to be added.
	 * @return - true if added else false if the instance is already in the
	 *         children collection.
	 */
	public boolean addChild(Statement child) {
		// Duplicates are judged by compareTo. A child with the same statement, subindex and type
		// as this node or an existing child is rejected, even if its lines or offsets differ.
		if (this.equals(child))
			return false;
		for (Statement item : children)
			if (item.equals(child))
				return false;
		children.add(child);
		child.parent = this;
		// Children are kept sorted after every insert, so iteration and the has* searches always
		// visit them in statement order.
		Collections.sort(children);
		return true;
	}

	/**
	 * Check if the supplied linenumber is within this statement ref: and sub-statements
	 *
	 * @param linenumber
	 * @return the containing statement else null
	 */
	public Statement hasLinenumber(int linenumber) {

		// The search is depth first and this node's own range is tested before its children. A
		// parent whose range covers the line is therefore returned ahead of any more specific
		// child.
		if (linenumber >= line && linenumber <= lastline)
			return this;
		for (Statement child : children) {
			Statement foundit = child.hasLinenumber(linenumber);
			if (foundit != null)
				return foundit;
		}
		return null;
	}

	/**
	 * Check if the supplied statement number is within this statement ref: and sub-statements
	 *
	 * @param statement
	 * @return the containing statement else null
	 */
	public Statement hasStatement(int statement) {

		if (statement >= this.statement && statement <= this.laststatement)
			return this;
		for (Statement child : children) {
			Statement foundit = child.hasStatement(statement);
			if (foundit != null)
				return foundit;
		}
		return null;
	}

	/**
	 * @return The root Statement of this tree
	 */
	public synchronized Statement getRoot() {
		if (parent == null)
			return this;
		// The root is found by walking parent links recursively, so very deep trees use stack in
		// proportion to their depth.
		return parent.getRoot();
	}

	/**
	 * @return the lastline
	 */
	public synchronized int getLastline() {
		return lastline;
	}

	/**
	 * @param lastline the lastline to set
	 */
	public synchronized void setLastline(int lastline) {
		this.lastline = lastline;
	}

	/**
	 * Returns the parent of this statement
	 * @return - The parent of this statement. Can return null!
	 */
	public synchronized Statement getParent() {
		return parent;
	}

	/**
	 * @param type
	 * @return the children of this statement with the requested StatementType
	 * NB a null type will return all children
	 */
	public synchronized Statement[] getChildren(StatementType type) {
		ArrayList<Statement> chosen = new ArrayList<Statement>(children.size());
		for (Statement child: children) {
			// Passing a null type returns every child. The result is a new array, so changing it
			// does not affect this statement.
			if (type != null && !child.type.equals(type))
				continue;
			chosen.add(child);
		}
		return chosen.toArray(new Statement[chosen.size()]);
	}

	/**
	 * @param statement the statement to set
	 */
	public synchronized void setStatement(int statement) {
		this.statement = statement;
		// The range is widened to include the new statement, but it is never narrowed.
		if (this.laststatement < statement)
			this.laststatement = statement;
	}

   /**
     * @return the type
     */
    public synchronized StatementType getType() {
    	return type;
    }

	/**
     * @param type the type to set
     */
    public synchronized void setType(StatementType type) {
    	this.type = type;
    }

    /**
     * @return the statement
     */
    public synchronized int getStatement() {
    	return statement;
    }

	/**
     * @return the subindex
     */
    public synchronized int getSubindex() {
    	return subindex;
    }

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + statement;
		result = prime * result + subindex;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality is defined through compareTo, so it matches hashCode, which uses the same three
		// fields: statement, subindex and type.
		if (this == obj)
			return true;
		if (obj instanceof Statement) {
			if (this.compareTo((Statement) obj) == 0)
				return true;
			return false;
		}
		return false;
	}

	/**
	 * @return a clone of the instance and children
	 * @throws CloneNotSupportedException
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		Statement newone = new Statement(type, statement, subindex, laststatement, line, lastline, offset);
		newone.lastoffset = lastoffset;
		for (Statement item : children)
			newone.addChild((Statement) item.clone());
		return newone;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder string = new StringBuilder(50);
		Formatter formatter = new Formatter(string);

		formatter.format("%s", type.toString());

		if (statement != 0) {
			// The output looks like "VERB Stmt:5:0" for a single statement, or "VERB Stmt:(5-7):0"
			// for a range. The last number is the subindex.
			String mask = statement.equals(laststatement) ? "%1$d:%3$d" : "(%1$d-%2$d):%3$d";
			formatter.format(new StringBuilder(" Stmt:").append(mask).toString(), statement, laststatement,
				subindex);
		}

		if (line != 0) {
			String mask = line.equals(lastline) ? "%1$d" : "(%1$d-%2$d)";
			formatter.format(new StringBuilder(" Line:").append(mask).toString(), line, lastline);
		}
		if (offset != 0) {
			// A lastoffset of 0 is treated as "not set" and only the start offset is printed.
			String mask = (offset.equals(lastoffset) || lastoffset == 0) ? "%1$d" : "(%1$d-%2$d)";
			formatter.format(new StringBuilder(" Offset:").append(mask).toString(), offset, lastoffset);
		}
		if (children.size() > 0)
			formatter.format(" %s", Arrays.toString(children.toArray()));
		return formatter.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Statement e2) {
		int result = -1;
		// Ordering is by statement, then subindex, then type. Line, offset and children take no
		// part, so two statements that differ only in those fields compare as equal. A null
		// argument yields -1.
		if (e2 != null && (result = statement.compareTo(e2.statement)) == 0
			&& (result = subindex.compareTo(e2.subindex)) == 0)
			return type.compareTo(e2.type);
		return result;
	}

	/**
	 * @return a new empty statement
	 */
	public static Statement emptyStatement() {
		return new Statement();
	}

	/**
	 * @return the laststatement
	 */
	public synchronized int getLaststatement() {
		return laststatement;
	}

	/**
	 * @param laststatement the laststatement to set
	 */
	public synchronized void setLaststatement(int laststatement) {
		this.laststatement = laststatement;
	}

	/**
	 * @return the line
	 */
	public synchronized int getLine() {
		return line;
	}

	/**
	 * @param line the line to set
	 */
	public synchronized void setLine(int line) {
		this.line = line;
		// The range is widened to include the new line, but it is never narrowed.
		if (this.lastline < line)
			this.lastline = line;
	}

	/**
	 * @param subindex the subindex to set
	 */
	public synchronized void setSubindex(int subindex) {
		this.subindex = subindex;
	}

	/**
	 * @return the offset
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @return the offset in hexadecimal
	 */
	public String getOffsetText() {
		// The offset is formatted as hexadecimal using HexUtil with 4 as its second argument.
		return HexUtil.toHex(offset, 4);
	}

	/**
	 * @param offset the offset to set
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * Check if the supplied offset is within this statement ref: and sub-statements
	 *
	 * @param value
	 * @param type An optional type to check
	 * @return the containing statement else null
	 */
	public Statement hasOffset(byte[] value, StatementType type) {
		// The bytes are read as a big-endian two's-complement number, so a leading byte of 0x80 or
		// above gives a negative offset. Values wider than 32 bits keep only their low 32 bits.
		return hasOffset(new BigInteger(value).intValue(), type);
	}

	/**
	 * Check if the supplied offset is within this statement ref: and sub-statements
	 *
	 * @param value
	 * @param type An optional type to check
	 * @return the containing statement else null
	 */
	public Statement hasOffset(int value, StatementType type) {
		// Lastoffset is only set from XML or by setLastOffset, and stays 0 otherwise. With a
		// positive offset and lastoffset still 0, this range matches nothing.
		if (value >= offset && value <= lastoffset && (type == null || type.equals(this.type)))
			return this;
		for (Statement child : children) {
			Statement foundit = child.hasOffset(value, type);
			if (foundit != null)
				return foundit;
		}
		return null;
	}

	/**
	 * @return the lastoffset
	 */
	public int getLastoffset() {
		return lastoffset;
	}

	/**
	 * @param lastoffset the lastoffset to set
	 */
	public void setLastOffset(int lastoffset) {
		if (this.lastoffset != lastoffset)
			this.lastoffset = lastoffset;
	}
}
