package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class XMLRequestTest {

	@Test
	void requestRoundTripsThroughItsText() throws Exception {
		XMLRequest request = new XMLRequest("Service");
		request.setCommand("open");
		request.setStatus(12, "Open failed", "RC12", "E042");
		request.addAttachedfile("local.txt", "TEST.DATA", "text/plain");
		request.buildLog("Output", new ArrayList<String>(Arrays.asList("line one", "line two")));
		Element member = request.newMember("PROG1");
		XMLFile.setStr(member, "A+B 50% ");
		XMLFile.setCICSToken(member, new byte[] { 1, 2, (byte) 0xAB });

		IXMLRequest read = new XMLRequest(new ByteArrayInputStream(request.toString().getBytes("UTF-8")));
		assertEquals("open", read.getCommandName());
		assertEquals(12, read.getErrorLevel());
		assertEquals("Open failed", read.getErrorMessage());
		assertNotNull(read.getTimeStamp());
		XMLRequest back = (XMLRequest) read;
		assertEquals("RC12", back.getReasonCode());
		assertEquals("E042", back.getErrorNumber());
		assertEquals("TEST.DATA", ((Element) back.getAttachedFiles().item(0)).getAttribute(XMLRequest.FILENAME));
		assertEquals("Log Name:Output contents:" + HexUtil.LF + "line one" + HexUtil.LF + "line two",
			back.logtoString((Element) back.getLogs(null).item(0)));
		Element readMember = back.getFirstMember();
		assertEquals("PROG1", XMLDocument.getName(readMember));
		assertEquals("A+B 50%", XMLFile.getStr(readMember));
		assertArrayEquals(new byte[] { 1, 2, (byte) 0xAB }, XMLFile.getCICSTokenAsBytes(readMember));

		TTException exception = new TTException(back);
		assertEquals("Open failed", exception.getMessage());
		assertEquals(12, exception.getErrorLevel());
		assertEquals("RC12", exception.getReasonCode());
	}

	@Test
	void refusesMalformedXml() {
		IXMLRequest request = new XMLRequest();
		assertThrows(TTException.class, () -> request.fromString("<request><open></request>"));
	}
}
