/*
 * Checks that a partitioned data set member name survives a trip through its byte buffer, and that
 * file type codes and their names map both ways.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FileNameTest {

	@Test
	void pdsMemberRoundTripsThroughItsBuffer() {
		// The blanks around both names are trimmed, and the data set name reads back as the root
		// with the member in parentheses.
		FileName name = new FileName(FileName.IBMPDS, " TEST.COBOL ", " PROG1 ");
		FileName back = new FileName(name.getBuffer());
		assertEquals(FileName.IBMPDS, back.getFiletype());
		assertEquals("TEST.COBOL(PROG1)", back.getDSN());
		assertEquals("TEST.COBOL", back.getRootName());
		assertEquals("PROG1", back.getMemberName());
	}

	@Test
	void namesFileTypes() {
		assertEquals("HFS", FileName.fileTypeString(FileName.HFS));
		assertEquals(Byte.valueOf(FileName.IBMSEQ), FileName.FileTypes.get(FileName.fileTypeString(FileName.IBMSEQ)));
		assertEquals(7, FileName.FileTypes.size());
		assertEquals("Type:9", FileName.fileTypeString((byte) 9));
	}
}
