/*
 * Builds a three-level tree: a section holding a paragraph that holds two verbs. It checks lookups
 * by statement number, line number and offset, child filtering, duplicate refusal and the root. It
 * also checks a round trip through XML elements.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class StatementTest {

	private final Statement section = new Statement(StatementType.SECTNAME, 10, 0, 30, 100, 300, 0x100);
	private final Statement paragraph = new Statement(StatementType.PARANAME, 12, 0, 20, 120, 200, 0x120);
	/**
	 * Once its last offset is set below, the verb covers offsets 0x140 to 0x15F, while the
	 * paragraph's last offset equals its own offset.
	 */
	private final Statement verb = new Statement(StatementType.VERB, 14, 0, 140, 0x140);

	StatementTest() {
		verb.setLastOffset(0x15F);
		paragraph.setLastOffset(0x120);
		paragraph.addChild(verb);
		paragraph.addChild(new Statement("VERB", 16, 0, 0x160));
		section.addChild(paragraph);
	}

	@Test
	void searchesTheTree() {
		// hasStatement answers with the statement it was called on when the number falls in its
		// range, 10 to 30 for the section, not with the deepest child.
		assertSame(section, section.hasStatement(14));
		assertSame(paragraph, paragraph.hasStatement(14));
		assertNull(section.hasStatement(31));
		assertSame(paragraph, paragraph.hasLinenumber(140));
		assertNull(section.hasLinenumber(301));
		// The two bytes read as offset 0x148, inside the verb's 0x140 to 0x15F.
		assertSame(verb, section.hasOffset(new byte[] { 0x01, 0x48 }, StatementType.VERB));
		assertNull(section.hasOffset(0x148, StatementType.COPYXMOD));
		assertEquals(2, paragraph.getChildren(StatementType.VERB).length);
		// Only direct children are listed, and the section's one child is a paragraph.
		assertEquals(0, section.getChildren(StatementType.VERB).length);
		assertSame(paragraph, section.getChildren(null)[0]);
		// a statement equal to an existing child is not added again
		assertFalse(paragraph.addChild(new Statement(StatementType.VERB, 14, 0, 0)));
		assertSame(section, verb.getRoot());
	}

	@Test
	void treeRoundTripsThroughXml() {
		Element element = section.buildElement(new XMLDocument().createElement("statement"));
		Element verbElement = (Element) element.getFirstChild().getFirstChild();
		// verb_data comes from StatementType: 1 for VERB and 3 for SECTNAME.
		assertEquals("1", verbElement.getAttribute("verb_data"));
		assertEquals("3", element.getAttribute("verb_data"));
		Statement read = new Statement(element);
		assertEquals(section.toString(), read.toString());
		// a last offset equal to the offset is read back too
		assertEquals(paragraph.toString(), read.hasOffset(0x120, StatementType.PARANAME).toString());
	}

	@Test
	void readsAnUnknownTypeAsVerb() {
		Element element = new XMLDocument().createElement("statement");
		element.setAttribute("statement_type", "BOGUS");
		element.setAttribute("statementnumber", "5");
		Statement read = new Statement(element);
		assertEquals(StatementType.VERB, read.getType());
		// An unknown type name falls back to VERB, and with no last statement given it equals the
		// statement number.
		assertEquals(5, read.getLaststatement());
	}
}
