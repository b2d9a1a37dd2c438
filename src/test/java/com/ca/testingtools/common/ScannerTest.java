/*
 * Runs the COBOL, assembler and PL/I listing scanners over made-up lines. Each scanner must give
 * the statement number of a source line and -1 for headers and messages. Each must also tell
 * comments from code and split the source part into tokens. Each constructor gets a layout or
 * version string.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ScannerTest {

	@Test
	void scansCobolListingOfTheDefaultLayout() {
		IScanSource scanner = new scanCOBOL("20");
		scanCOBOL cobol = (scanCOBOL) scanner;
		// In layout 20 the statement number sits in six columns after two blanks, and the source
		// part, led by its own sequence field, starts further right.
		String code = "  000012         000120     MOVE A TO B.";
		String comment = "  000013         000130* NOTE";
		assertEquals(-1, scanner.getStatement("PP 5655-000 COBOL COMPILER LISTING      DATE 12/12/2026"));
		assertEquals(12, scanner.getStatement(code));
		assertTrue(cobol.isExecuteCode(code));
		assertTrue(cobol.isCommentLine(comment));
		assertFalse(cobol.isExecuteCode(comment));
		// The sequence field is kept as the first token, and the closing period is dropped.
		assertEquals(Arrays.asList("000120", "MOVE", "A", "TO", "B"),
			cobol.getStringTokens(cobol.getSourceSegment(code)));
		assertNull(cobol.getStringTokens(""));
	}

	@Test
	void scansCobolListingOfLayoutOne() {
		scanCOBOL cobol = new scanCOBOL("1");
		String code = "00012  000120     MOVE 'A B' TO B.";
		assertEquals(12, cobol.getStatement(code));
		// six digits do not fit the five column sequence field
		assertEquals(-1, cobol.getStatement("000012 000120     MOVE A TO B."));
		assertTrue(cobol.isCommentLine("00013  000130* NOTE"));
		// A quoted literal stays one token, blanks and quotes included.
		assertEquals(Arrays.asList("000120", "MOVE", "'A B'", "TO", "B"),
			cobol.getStringTokens(cobol.getSourceSegment(code)));
	}

	@Test
	void scansAssemblerListing() {
		scanASM asm = new scanASM("2");
		// Assembler lines carry 34 columns of location and object code, then a five-column
		// statement number and a blank before the source.
		String code = String.format("%-34s%5d %s", "000000 90EC D00C", 2, "TEST     CSECT");
		String comment = String.format("%34s%5d %s", "", 3, "* A COMMENT");
		assertEquals(16, asm.getType());
		// A message line has no number in those columns and is refused.
		assertEquals(-1, asm.getStatement("** ASMA057E Undefined operation code - XYZ                 "));
		// a front that is no hex object code is refused
		assertEquals(-1, asm.getStatement(String.format("%-34s%5d %s", "Active Usings: None", 4, "X")));
		assertEquals(2, asm.getStatement(code));
		assertEquals(3, asm.getStatement(comment));
		assertTrue(asm.isCommentLine(comment));
		assertEquals(Arrays.asList("TEST", "CSECT"), asm.getStringTokens(asm.getSourceSegment(code)));
	}

	@Test
	void scansPliListing() {
		scanPLI pli = new scanPLI("4.1");
		// PL/I lines carry the number right-aligned in seven columns, then 13 blanks before the
		// source.
		String code = String.format("%7d%13s%s", 12, "", "DO I = 1 TO 10");
		assertEquals(-1, pli.getStatement("5655-000 PL/I COMPILER LISTING"));
		assertEquals(-1, pli.getStatement("                    SOURCE LISTING"));
		assertEquals(12, pli.getStatement(code));
		// the same statement number again is refused
		assertEquals(-1, pli.getStatement(code));
		assertEquals(Arrays.asList("DO", "I", "=", "1", "TO", "10"), pli.getStringTokens(pli.getSourceSegment(code)));
		assertTrue(pli.isExecuteCode(code));
		assertTrue(pli.isStatement(code));
		// A number right-aligned in eleven columns does not pass isStatement.
		assertFalse(pli.isStatement(String.format("%11d%9s%s", 13, "", "END;")));
	}
}
