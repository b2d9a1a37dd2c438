/*
 * Checks how the formatter writes a record's parameters: a byte array as a hex dump, an XML
 * request as XML text, and anything else substituted into the message. It also checks that times
 * come out right when many threads format at once.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class TTSimpleFormatterTest {

	private final TTSimpleFormatter formatter = new TTSimpleFormatter();

	@Test
	void dumpsByteParameterAsHex() throws Exception {
		LogRecord record = new LogRecord(Level.INFO, "Buffer");
		record.setParameters(new Object[] { "HI".getBytes("IBM1047") });
		record.setSourceClassName("Caller");
		record.setSourceMethodName("send");
		String[] lines = formatter.format(record).split(HexUtil.LF);
		// The line starts with the 19-character time, then the level's first letter and the
		// message.
		assertTrue(lines[0].matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d I: Buffer"), lines[0]);
		assertTrue(lines[1].startsWith("+0000 C8C9 "), lines[1]);
		// The text column is 32 wide, and the line ends with the source class and method.
		assertTrue(lines[1].endsWith("|HI                              | <=Caller send"), lines[1]);
	}

	@Test
	void writesXmlParameterAsXml() {
		XMLRequest request = new XMLRequest("Service");
		request.setCommand("open");
		LogRecord record = new LogRecord(Level.WARNING, "Request");
		record.setParameters(new Object[] { request });
		String text = formatter.format(record);
		assertTrue(text.contains(" W: Request" + HexUtil.LF + "<?xml"), text);
		assertTrue(text.contains("<Service cmd=\"open\">"), text);
	}

	@Test
	void substitutesOtherParameters() {
		LogRecord record = new LogRecord(Level.SEVERE, "a {0} b {1}");
		record.setParameters(new Object[] { "x", 2 });
		String text = formatter.format(record);
		// Characters 19 to 30 skip the time and hold the level letter and the message with both
		// parameters filled in.
		assertEquals(" S: a x b 2", text.substring(19, 30));
		assertTrue(text.endsWith(" <=null" + HexUtil.LF), text);
	}

	@Test
	void formatsTimesFromSeveralThreads() {
		assertEquals(0, IntStream.range(0, 20000).parallel().filter(i -> {
			LogRecord record = new LogRecord(Level.INFO, "m");
			// Each step is one day less 999 milliseconds, so both the date and the second change
			// across records.
			record.setMillis(i * 86_399_001L);
			String time = new SimpleDateFormat(TTSimpleFormatter.FULL_TIME_FORMAT).format(record.getMillis());
			return !new TTSimpleFormatter().format(record).startsWith(time);
		}).count());
	}
}
