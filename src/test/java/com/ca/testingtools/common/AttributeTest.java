package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class AttributeTest {

	@Test
	void decodesAttributesByName() {
		// Values are decoded from the raw code string, looked up by the attribute's field name.
		assertEquals("COBOL/370", Attribute.toString("gt_m_cty", "20"));
		assertEquals("IBM COBOL 3.4", Attribute.getInstance("gt_m_cty", "34").toString());
		// an unknown version code is left as its number
		assertEquals("99", Attribute.toString("gt_m_cty", "99"));
		assertEquals("PL/I", Attribute.toString("gt_m_lang", "80"));
		assertEquals("COMP-3", Attribute.toString("gt_usag", "3"));
		// gt_m_plc is numeric, so getValue gives a BigDecimal, not the text.
		assertEquals(new BigDecimal("4.1"), Attribute.getValue("gt_m_plc", "4.1"));
		// an unregistered name passes its value through as a string attribute titled by the name
		IAttribute unknown = Attribute.getInstance("no_such", "abc");
		// An unregistered name falls back to a StringAttribute instead of throwing.
		assertTrue(unknown instanceof StringAttribute);
		assertEquals("no_such", unknown.getTitle());
		assertEquals("abc", Attribute.getValue("no_such", "abc"));
	}
}
