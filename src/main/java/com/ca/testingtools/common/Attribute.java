/*
 * Keeps one shared registry from attribute name to a typed prototype that carries the display
 * title and the parsing and formatting rules for that name. getInstance builds a new object of the
 * prototype's type holding a caller's value, while the toString and getValue overloads run the raw
 * string through the prototype itself. The Element, Properties and Map overloads only fetch the
 * raw string stored under the same name first. Names missing from the registry fall back to plain
 * string handling, and every static method is synchronized on the Attribute class.
 */
package com.ca.testingtools.common;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

public class Attribute {
	String cacopyright = "Copyright © 2011 CA";

	/**
	 * Value every prototype starts from; real values arrive later through getInstance or getValue.
	 */
	static public final String EMPTY = "";

	/**
	 * Filled once in the static block and read by every lookup method below. Keys are attribute
	 * names as they appear in input data; values are prototypes whose title and getType drive
	 * getInstance. Hashtable.get throws NullPointerException for a null key, so a null name cannot
	 * be looked up.
	 */
	static public final Hashtable<String, IAttribute> attributes = new Hashtable<String, IAttribute>();
	static {
		// The class chosen for each name decides how its raw value is parsed, formatted and
		// re-created; a second put with an existing key would silently replace the first
		// prototype.
		attributes.put("gt_abslv", new IntAttribute("gt_abslv",
				"Absolute Level", EMPTY));
		attributes.put("gt_datst", new IntAttribute("gt_datst",
				"Variable Statement", EMPTY));
		attributes.put("gt_disp", new IntAttribute("gt_disp",
				"COBOL/ASM Displacement", EMPTY));
		attributes.put("gt_dmapd", new IntAttribute("gt_dmapd", "DMAPD Value",
				EMPTY));
		attributes.put("gt_dmaps", new IntAttribute("gt_dmaps", "DMAPS Value",
				EMPTY));
		attributes.put("gt_dmax1", new IntAttribute("gt_dmax1",
				"Dimension Size 1", EMPTY));
		attributes.put("gt_dmax2", new IntAttribute("gt_dmax2",
				"Dimension Size 2", EMPTY));
		attributes.put("gt_dmax3", new IntAttribute("gt_dmax3",
				"Dimension Size 3", EMPTY));
		attributes.put("gt_dmax4", new IntAttribute("gt_dmax4",
				"Dimension Size 4", EMPTY));
		attributes.put("gt_dmax5", new IntAttribute("gt_dmax5",
				"Dimension Size 5", EMPTY));
		attributes.put("gt_dmax6", new IntAttribute("gt_dmax6",
				"Dimension Size 6", EMPTY));
		attributes.put("gt_dmax7", new IntAttribute("gt_dmax7",
				"Dimension Size 7", EMPTY));
		attributes.put("gt_dptyp", new DptypAttribute("gt_dptyp",
				"Usage Data Type", EMPTY));
		attributes.put("gt_dstyp", new DstypAttribute("gt_dstyp",
				"Location Data Type", EMPTY));
		attributes.put("gt_evel", new IntAttribute("gt_evel", "Level", EMPTY));
		attributes.put("gt_fl", new FlAttribute("gt_fl", "Cell Flag", EMPTY));
		attributes.put("gt_fl2", new Fl2Attribute("gt_fl2", "Dependency Flag",
				EMPTY));
		attributes
				.put("gt_fsiz", new IntAttribute("gt_fsiz",
						"Datafield Size -1", EMPTY));
		attributes.put("pl1arlb1", new IntAttribute("pl1arlb1",
				"PL/I Array Increment 1", EMPTY));
		attributes.put("pl1arlb2", new IntAttribute("pl1arlb2",
				"PL/I Array Increment 2", EMPTY));
		attributes.put("pl1arlb3", new IntAttribute("pl1arlb3",
				"PL/I Array Increment 3", EMPTY));
		attributes.put("pl1arlb4", new IntAttribute("pl1arlb4",
				"PL/I Array Increment 4", EMPTY));
		attributes.put("pl1arlb5", new IntAttribute("pl1arlb5",
				"PL/I Array Increment 5", EMPTY));
		attributes.put("pl1arlb6", new IntAttribute("pl1arlb6",
				"PL/I Array Increment 6", EMPTY));
		attributes.put("pl1arlb7", new IntAttribute("pl1arlb7",
				"PL/I Array Increment 7", EMPTY));
		attributes.put("gt_incr1", new IntAttribute("gt_incr1",
				"Array Increment 1", EMPTY));
		attributes.put("gt_incr2", new IntAttribute("gt_incr2",
				"Array Increment 2", EMPTY));
		attributes.put("gt_incr3", new IntAttribute("gt_incr3",
				"Array Increment 3", EMPTY));
		attributes.put("gt_incr4", new IntAttribute("gt_incr4",
				"Array Increment 4", EMPTY));
		attributes.put("gt_incr5", new IntAttribute("gt_incr5",
				"Array Increment 5", EMPTY));
		attributes.put("gt_incr6", new IntAttribute("gt_incr6",
				"Array Increment 6", EMPTY));
		attributes.put("gt_incr7", new IntAttribute("gt_incr7",
				"Array Increment 7", EMPTY));
		// Registered as AsmVerAttribute, so its known codes get the fixed labels assigned in
		// AsmVerAttribute.setValue.
		attributes.put("gt_m_aty", new AsmVerAttribute("gt_m_aty", "Type",
				EMPTY));
		attributes.put("gt_m_avr", new StringAttribute("gt_m_avr",
				"ASM Version", EMPTY));
		attributes.put("gt_m_cty", new CobVerAttribute("gt_m_cty",
				"COBOL Version", EMPTY));
		attributes.put("gt_m_flg", new HexAttribute("gt_m_flg", "Flag", EMPTY));
		attributes
				.put("gt_base", new HexAttribute("gt_base", "BL Type", EMPTY));

		attributes.put("gt_m_nam", new StringAttribute("gt_m_nam", "Name",
				EMPTY));
		attributes.put("gt_m_opt", new OptVerAttribute("gt_m_opt", "Optimizer",
				EMPTY));
		// gt_m_plc is the only name parsed as a decimal.
		attributes.put("gt_m_plc", new DecimalAttribute("gt_m_plc",
				"PL/I Version", EMPTY));
		attributes.put("gt_m_re_", new IntAttribute("gt_m_re_",
				"Internal Records", EMPTY));
		// gt_m_xa is the only HexBooleanAttribute in the registry.
		attributes.put("gt_m_xa", new HexBooleanAttribute("gt_m_xa", "XA",
				EMPTY));
		attributes.put("gt_name", new StringAttribute("gt_name",
				"Variable Name", EMPTY));
		attributes.put("gt_namel", new IntAttribute("gt_namel",
				"Name Length -1", EMPTY));
		attributes.put("gt_nflg", new NflgAttribute("gt_nflg",
				"Data Label Flag", EMPTY));
		attributes.put("gt_pic",
				new StringAttribute("gt_pic", "Picture", EMPTY));
		attributes.put("gt_prec", new HexAttribute("gt_prec", "PLI Precision",
				EMPTY));
		attributes.put("gt_pvbds", new IntAttribute("gt_pvbds",
				"PLI base handle part I", EMPTY));
		attributes.put("gt_pvbsq", new IntAttribute("gt_pvdsq",
				"PLI base handle part II", EMPTY));
		attributes.put("gt_pvdcl", new IntAttribute("gt_pvdcl",
				"DCL Statement Number", EMPTY));
		attributes.put("gt_pvdes", new HexAttribute("gt_pvdes",
				"PLI Structure Desc", EMPTY));
		attributes.put("gt_pvdtp", new PvdtpAttribute("gt_pvdtp",
				"PL/I Data Type", EMPTY));
		attributes.put("gt_pvltp", new HexAttribute("gt_pvltp",
				"PLI ITEM TYPE", EMPTY));
		attributes.put("gt_pvptr",
				new HexAttribute("gt_pvptr", "PLI Pointer", EMPTY));
		attributes.put("gt_pvsln", new IntAttribute("gt_pvsln",
				"PLI Structure Level", EMPTY));
		attributes.put("gt_pvsof", new IntAttribute("gt_pvsof",
				"PLI Structure Offset", EMPTY));
		attributes.put("gt_scale", new HexAttribute("gt_scale",
				"Scaling Positions", EMPTY));
		attributes.put("gt_sigfl", new IntAttribute("gt_sigfl",
				"Left Significant Figures", EMPTY));
		attributes.put("gt_sigfr", new IntAttribute("gt_sigfr",
				"Right Significant Figures", EMPTY));
		attributes.put("gt_sign", new SignAttribute("gt_sign",
				"Sign Indicator", EMPTY));
		attributes.put("gt_usag", new UsagAttribute("gt_usag",
				"COBOL Data Type", EMPTY));
		attributes.put("lablstmt", new IntAttribute("lablstmt", "Label", EMPTY));
		attributes.put("pl1estmt", new IntAttribute("pl1estmt",
				"PL/I Entry Label", EMPTY));

		attributes.put("gt_m_jul", new IntAttribute("gt_m_jul",
				"Julian Date", EMPTY));

		attributes.put("gt_m_lang", new LanguageAttribute("gt_m_lang",
				"Language", EMPTY));

		attributes.put("length", new IntAttribute("length", "Length", EMPTY));
		attributes.put("level", new IntAttribute("level", "Level", EMPTY));
		attributes.put("linenumber", new IntAttribute("linenumber", "Line",
				EMPTY));
		attributes.put("lastlinenumber", new IntAttribute("lastlinenumber",
				"Last Line", EMPTY));
		attributes
				.put("offset", new IntAttribute("offset", "Offset", EMPTY));
		attributes.put("records",
				new IntAttribute("records", "Records", EMPTY));
		attributes.put("laststatement", new IntAttribute("laststatement",
				"Statement", EMPTY));
		attributes.put("statementnumber", new IntAttribute("statementnumber",
				"Statement", EMPTY));
		attributes.put("statement_sub_number", new IntAttribute(
				"statement_sub_number", "Statement sub number", EMPTY));
		attributes.put("subindex", new IntAttribute("subindex",
				"Statement subindex", EMPTY));
		attributes.put("statement_type", new HexAttribute("statement_type",
				"Statement subindex", EMPTY));
		attributes.put("structureoffset", new IntAttribute("structureoffset",
				"StructureOffset", EMPTY));
		// time is the only name registered as a CalendarAttribute.
		attributes.put("time",
				new CalendarAttribute("time", "Date/Time", EMPTY));
		attributes.put("gt_m_tim", new IntAttribute("gt_m_tim", "Time of day", EMPTY));
		attributes.put("verb_data",
				new IntAttribute("verb_data", "Verb Data", EMPTY));
		attributes
				.put("version", new StringAttribute("version", "Version", EMPTY));

	}

	// Creates a fresh attribute of the registered type for the given name
	static public synchronized IAttribute getInstance(String name, String value) {
		// In the listed cases the prototype supplies only its type code and title; its current
		// value is not copied into the new object.
		IAttribute att = attributes.get(name);
		// Unknown names are not an error: they become a StringAttribute whose title is the name
		// itself, e.g. getInstance("foo", "x") gives name foo, title foo, value x.
		if (att == null)
			return new StringAttribute(name, name, value);
		// Example: getInstance("gt_m_aty", "x") finds an AsmVerAttribute prototype, getType gives
		// ASMVERATTRIBUTE, and a new AsmVerAttribute("gt_m_aty", "Type", "x") is returned. A new
		// attribute class needs a case here as well as a registry entry, or it falls to the
		// default.
		switch (att.getType()) {
		case IAttribute.STRINGATTRIBUTE:
			return new StringAttribute(name, att.getTitle(), value);
		case IAttribute.ASMVERATTRIBUTE:
			return new AsmVerAttribute(name, att.getTitle(), value);
		case IAttribute.BOOLEANATTRIBUTE:
			return new BooleanAttribute(name, att.getTitle(), value);

		case IAttribute.CALENDARATTRIBUTE:
			return new CalendarAttribute(name, att.getTitle(), value);
		case IAttribute.DECIMALATTRIBUTE:
			return new DecimalAttribute(name, att.getTitle(), value);

		case IAttribute.HEXATTRIBUTE:
			return new HexAttribute(name, att.getTitle(), value);

		case IAttribute.HEXBOOLEANATTRIBUTE:
			return new HexBooleanAttribute(name, att.getTitle(), value);

		case IAttribute.INTATTRIBUTE:
			return new IntAttribute(name, att.getTitle(), value);
		case IAttribute.LANGUAGEATTRIBUTE:
			return new LanguageAttribute(name, att.getTitle(), value);

		case IAttribute.OPTVERATTRIBUTE:
			return new OptVerAttribute(name, att.getTitle(), value);

		case IAttribute.DPTYPATTRIBUTE:
			return new DptypAttribute(name, att.getTitle(), value);

		case IAttribute.DSTYPATTRIBUTE:
			return new DstypAttribute(name, att.getTitle(), value);

		case IAttribute.SIGNATTRIBUTE:
			return new SignAttribute(name, att.getTitle(), value);

		case IAttribute.FLATTRIBUTE:
			return new FlAttribute(name, att.getTitle(), value);

		case IAttribute.FL2ATTRIBUTE:
			return new Fl2Attribute(name, att.getTitle(), value);

		case IAttribute.NFLGATTRIBUTE:
			return new NflgAttribute(name, att.getTitle(), value);

		case IAttribute.COBVERATTRIBUTE:
			return new CobVerAttribute(name, att.getTitle(), value);

		case IAttribute.PVDTPATTRIBUTE:
			return new PvdtpAttribute(name, att.getTitle(), value);
		case IAttribute.USAGATTRIBUTE:
			return new UsagAttribute(name, att.getTitle(), value);

		default:
			break;
		}

		// A type code with no case above returns the registry's own prototype, so the value
		// argument is not applied and the caller shares that object with every later lookup.
		return att;

	}

	static public synchronized String toString(String name, String value) {
		IAttribute att = attributes.get(name);
		// Unregistered names pass the raw value through unchanged, null included.
		if (att == null)
			return value;
		// Registered names are formatted by their prototype's own toString(String) overload.
		return att.toString(value);

	}

	static public synchronized String toString(String name, Element e) {
		// Element.getAttribute returns an empty string, not null, when the attribute is absent, so
		// a missing attribute is formatted as an empty value.
		return toString(name, e.getAttribute(name));

	}

	static public synchronized Object toString(String name, Properties prop) {

		// getProperty returns null for a missing key, and an unregistered name then yields null;
		// the result type is Object although the value is a String.
		return toString(name, prop.getProperty(name));

	}

	static public synchronized Object toString(String name,
			Map<String, String> m) {

		// Map.get likewise gives null for an absent key or a key mapped to null, which is passed
		// on as the raw value.
		return toString(name, m.get(name));

	}

	static public synchronized Object getValue(String name, String value) {
		// Unlike getInstance, parsing reuses the shared prototype instead of creating an object.
		IAttribute att = attributes.get(name);
		// An unregistered name returns its raw string, so callers may receive a String or whatever
		// type setValue returns.
		if (att == null)
			return value;
		// setValue runs on the shared registry object and may change its state
		// (AsmVerAttribute.setValue, for one, rewrites its string field); the class-level lock
		// keeps such calls from interleaving, but the prototype keeps whatever the last call left.
		return att.setValue(value);

	}

	static public synchronized Object getValue(String name, Element e) {
		// A missing DOM attribute arrives here as an empty string, so it reaches setValue as ""
		// rather than null.
		return getValue(name, e.getAttribute(name));

	}

	static public synchronized Object getValue(String name, Map<String, String> m) {

		// An absent key gives null, which setValue then receives for registered names.
		return getValue(name, m.get(name));

	}

	static public synchronized Object getValue(String name, Properties prop) {

		// Same as the Map overload, with getProperty returning null for an absent key.
		return getValue(name, prop.getProperty(name));

	}

}
