/*
 * Round-trips messages through their byte forms: a status message alone, load messages inside a
 * CVMI, and status messages inside a CVMO that tallies errors. Containers are written with
 * getArray and read back from a ByteBuffer wrapping those bytes. Equality of status messages
 * depends on their sequence numbers.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class PacketTest {

	@Test
	void statusMessageRoundTrips() throws Exception {
		StatusMessage status = new StatusMessage((short) 8, "First");
		status.addMessage("Second");
		status.setRequestseqno(7);
		status.setReasonCode(StatusMessage.SECURITY_FAIL);
		status.setExtraText("more text");
		// Each field set above, both messages, the reason and the extra text, comes back from the
		// buffer alone.
		IStatusMessage read = new StatusMessage(status.getBuffer());
		assertEquals(8, read.getStatus());
		assertEquals(7, read.getRequestseqno());
		assertArrayEquals(new String[] { "First", "Second" }, read.getMessages());
		assertEquals("SECURITY_FAIL", ((StatusMessage) read).getReasonText());
		assertEquals("more text", ((StatusMessage) read).getExtraText());
		// toString shows only the first message text, after the status and the request number.
		assertEquals("StatusMessage[18:8] RequestorID:7 First", read.toString());
	}

	@Test
	void messagesWithOtherSequenceNumbersDiffer() {
		StatusMessage first = new StatusMessage((short) 0, "Opened");
		first.setSequencenumber(1);
		StatusMessage second = new StatusMessage((short) 0, "Opened");
		second.setSequencenumber(2);
		assertNotEquals(first, second);
		// Setting the number back to 1 makes the two equal again, with equal hash codes.
		second.setSequencenumber(1, true);
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
	}

	@Test
	void cvmiCarriesLoadProtsymMessages() throws Exception {
		LoadProtsymMessage first = new LoadProtsymMessage();
		first.setFromMember("PROG1");
		first.setToMember("PROG2");
		first.setDDName("SYSLIB");
		first.setProtsymDSN("TEST.PROTSYM");
		first.setReportType(LoadProtsymMessage.ReportType.rc);
		first.setSourcefile(new FileName(FileName.FileType.IBMPDS, "TEST.COBOL(PROG1)"));
		CVMI cvmi = new CVMI();
		cvmi.addMessage(first);
		cvmi.addMessage(new LoadProtsymMessage());

		// The caller numbered neither message, so addMessage order gives them 1 and 2, and
		// getMessage counts from 1.
		CVMI read = new CVMI(ByteBuffer.wrap(cvmi.getArray()));
		assertEquals(2, read.size());
		LoadProtsymMessage one = (LoadProtsymMessage) read.getMessage(1);
		assertEquals(1, one.getSequencenumber());
		assertEquals("PROG1", one.getFromMember());
		assertEquals("PROG2", one.getToMember());
		assertEquals("SYSLIB", one.getDDName());
		assertEquals("TEST.PROTSYM", one.getProtsymDSN());
		// The enum value set above reads back as the REPORT_RC constant.
		assertEquals(LoadProtsymMessage.REPORT_RC, one.getReportType());
		assertEquals("PDS:TEST.COBOL(PROG1)", one.getSourcefile().toString());
		LoadProtsymMessage two = (LoadProtsymMessage) read.getMessage(2);
		assertEquals(2, two.getSequencenumber());
		// An unset source file still reads back, as an empty data set name.
		assertEquals("", two.getSourcefile().getDSN());
	}

	@Test
	void cvmoCountsErrorsAndContinues() throws Exception {
		CVMO out = new CVMO();
		out.addMessage(new StatusMessage((short) 0, "Opened"));
		out.addMessage(new StatusMessage((short) 12, "Open failed"));
		out.addMessage(new StatusMessage((short) 4, "Short record"));
		out.addMessage(new MoreMessage());

		CVMO in = new CVMO();
		in.setArray(ByteBuffer.wrap(out.getArray()));
		// The two nonzero statuses, 12 and 4, count as errors; the level is the highest of them,
		// and the message is that of status 12.
		assertEquals(4, in.size());
		assertEquals(2, in.getErrorCount());
		assertEquals(12, in.getErrorLevel());
		assertEquals("Open failed", in.getErrorMessage());
		assertEquals("MoreMessage[19:0]  00 00 00 0A 00 04 00 13 00 00", in.getLastMessage().toString());

		CVMO next = new CVMO();
		next.addMessage(new StatusMessage((short) 0, "Closed"));
		// With false the second read does not start over: the count stays 4 and the Closed status
		// is now last.
		in.setArray(ByteBuffer.wrap(next.getArray()), false);
		assertEquals(4, in.size());
		assertEquals("Closed", ((StatusMessage) in.getLastMessage()).getMessage());
	}

	@Test
	void unknownMessageBecomesAnError() throws Exception {
		CVMO out = new CVMO();
		out.addMessage(new LoadProtsymMessage());
		CVMO in = new CVMO();
		in.setArray(ByteBuffer.wrap(out.getArray()));
		// A load message read by a CVMO comes back as one error at level 16, whose padded text
		// names the message code.
		assertEquals(1, in.getErrorCount());
		assertEquals(16, in.getErrorLevel());
		assertEquals("Unimplemented message:33", in.getErrorMessage().trim());
	}
}
