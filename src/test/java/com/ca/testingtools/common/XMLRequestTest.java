/*
 * Checks requests and documents as text, files and serialized objects. A full request is written
 * out, parsed back and compared field by field. Malformed text and unwritable paths must throw
 * TTException, and declared file encodings must be honoured. Time stamps must survive concurrent
 * writing and reading.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class XMLRequestTest {

	@Test
	void requestRoundTripsThroughItsText() throws Exception {
		// Each part set here, command, status, attached file, log, member text and token, is later
		// read from the parsed copy only.
		XMLRequest request = new XMLRequest("Service");
		request.setCommand("open");
		request.setStatus(12, "Open failed", "RC12", "E042");
		request.addAttachedfile("local.txt", "TEST.DATA", "text/plain");
		request.buildLog("Output", new ArrayList<String>(Arrays.asList("line one", "line two")));
		Element member = request.newMember("PROG1");
		// The trailing blank of this text does not survive, while the plus and percent signs do.
		XMLFile.setStr(member, "A+B 50% ");
		XMLFile.setCICSToken(member, new byte[] { 1, 2, (byte) 0xAB });

		// The request is parsed from its own toString output encoded as UTF-8.
		IXMLRequest read = new XMLRequest(new ByteArrayInputStream(request.toString().getBytes("UTF-8")));
		assertEquals("open", read.getCommandName());
		assertEquals(12, read.getErrorLevel());
		assertEquals("Open failed", read.getErrorMessage());
		assertNotNull(read.getTimeStamp());
		XMLRequest back = (XMLRequest) read;
		assertEquals("RC12", back.getReasonCode());
		assertEquals("E042", back.getErrorNumber());
		assertEquals("TEST.DATA", ((Element) back.getAttachedFiles().item(0)).getAttribute(XMLRequest.FILENAME));
		// A log prints its name, then each line after a line feed.
		assertEquals("Log Name:Output contents:" + HexUtil.LF + "line one" + HexUtil.LF + "line two",
			back.logtoString((Element) back.getLogs(null).item(0)));
		Element readMember = back.getFirstMember();
		assertEquals("PROG1", XMLDocument.getName(readMember));
		assertEquals("A+B 50%", XMLFile.getStr(readMember));
		assertArrayEquals(new byte[] { 1, 2, (byte) 0xAB }, XMLFile.getCICSTokenAsBytes(readMember));

		// The exception copies the message, the error level and the reason code from the request.
		TTException exception = new TTException(back);
		assertEquals("Open failed", exception.getMessage());
		assertEquals(12, exception.getErrorLevel());
		assertEquals("RC12", exception.getReasonCode());
	}

	@Test
	void refusesMalformedXml() {
		IXMLRequest request = new XMLRequest();
		// The open element is closed by a request tag, so parsing fails.
		assertThrows(TTException.class, () -> request.fromString("<request><open></request>"));
	}

	@Test
	void writesAndReadsFilesInTheirDeclaredEncoding(@TempDir Path folder) throws Exception {
		XMLRequest request = new XMLRequest("Service");
		// A non-ASCII command shows whether the file is written and reread in one encoding.
		request.setCommand("caf\u00e9");
		File file = folder.resolve("request.xml").toFile();
		request.toFile(file.getPath());
		assertEquals(request.toString(), new XMLDocument(file).toString());

		// The file now declares ISO-8859-1 and is written in it, so the accented letter must read
		// back unchanged.
		Files.write(file.toPath(), "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><a b=\"\u00e9\"/>".getBytes("ISO-8859-1"));
		assertTrue(new XMLDocument(file).toString().contains("b=\"\u00e9\""));
		// A path in a folder that does not exist fails with TTException for both toFile overloads.
		assertThrows(TTException.class, () -> request.toFile(folder.resolve("missing/request.xml").toString()));
		assertThrows(TTException.class, () -> request.toFile(folder.resolve("missing/request.xml").toString(), true));
	}

	@Test
	void requestsAndCancelledJobsSerialize() throws Exception {
		XMLRequest request = new XMLRequest("Service");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// The request and the exception go into one object stream and are read back in order.
		out.writeObject(request);
		out.writeObject(new TTCancelledJobException());
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(request.toString(), in.readObject().toString());
		assertTrue(in.readObject() instanceof TTCancelledJobException);
	}

	@Test
	void stampsTimesFromSeveralThreads() {
		assertEquals(0, IntStream.range(0, 5000).parallel().filter(i -> {
			Calendar time = Calendar.getInstance();
			// Each step is one day less one second, so the millisecond part is always zero and the
			// check is to the second.
			time.setTimeInMillis(i * 86_399_000L);
			Element element = new XMLDocument().createElement("request");
			XMLFile.setTimeStamp(element, time);
			return time.getTimeInMillis() != XMLFile.getTimeStamp(element).getTimeInMillis();
		}).count());
	}
}
