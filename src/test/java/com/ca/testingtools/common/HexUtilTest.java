/*
 * Checks the hex and text helpers against fixed inputs. These cover hex words, register hex,
 * titled EBCDIC dumps, hex parsing, a password round trip, packed time stamps, month numbers and
 * blank trimming.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class HexUtilTest {

	@Test
	void formatsHexInWords() {
		// Bytes print in groups of four, two hex digits each, with a blank between groups.
		assertEquals("01020304 05FF", HexUtil.toHex(new byte[] { 1, 2, 3, 4, 5, (byte) 0xff }));
		// Three bytes are right-aligned in eight and split into two words by an underscore.
		assertEquals("00000000_00010203", HexUtil.toRegisterHex(new byte[] { 1, 2, 3 }));
	}

	@Test
	void dumpsEbcdicText() throws Exception {
		byte[] text = "HELLO WORLD 123".getBytes("IBM1047");
		// With 8 bytes a row from offset 0, the 15 bytes fill one row and seven of the next. The
		// short row's hex is padded so its text column still lines up.
		String[] lines = HexUtil.toHexDump(text, "Title", 8, 0).split(HexUtil.LF);
		assertEquals("Title", lines[0]);
		assertEquals("+0000 C8C5D3D3 D640E6D6 |HELLO WO|", lines[1]);
		assertEquals("+0008 D9D3C440 F1F2F3   |RLD 123 |", lines[2]);
	}

	@Test
	void readsHexWithSeparators() {
		// Separators are skipped, and the five digits read as if a zero led them: 0C C1 C2.
		assertArrayEquals(new byte[] { 0x0C, (byte) 0xC1, (byte) 0xC2 }, HexUtil.HextoBytes("C_C1 C2"));
		assertNull(HexUtil.HextoBytes("XYZ"));
		// an odd number of digits does not fill the target
		assertFalse(HexUtil.HextoBytes("ABC", new byte[1]));
	}

	@Test
	void encryptedPasswordDecryptsForTheSameUser() {
		String encrypted = HexUtil.encryptPassword("USER", "SECRET");
		assertEquals("SECRET", HexUtil.decryptPassword("USER", encrypted));
	}

	@Test
	void passwordKeyRefusesASumWiderThanEightBytes() throws Exception {
		assertArrayEquals(HexUtil.HextoBytes("C7FF7598200CB866"), HexUtil.getPasswordKey("USER", "SECRET"));
		assertThrows(TTException.class, () -> HexUtil.getPasswordKey("user", "password"));
	}

	@Test
	void readsPackedTimeStamp() {
		// century 1, year 24, day 345; 12:34:56.7
		Calendar time = HexUtil.TimeStamp(new byte[] { 0x01, 0x24, 0x34, 0x5F }, new byte[] { 0x12, 0x34, 0x56, 0x7F });
		assertEquals("2024/12/10 12:34:56", HexUtil.TimeStampString(time));
		// The trailing 7 of the time field is tenths of a second, read as 700 milliseconds.
		assertEquals(700, time.get(Calendar.MILLISECOND));
		assertNull(HexUtil.TimeStamp(new byte[] { 0x12, 0x3A }, new byte[] { 0x1F }));
	}

	@Test
	void numbersMonthsFromOne() {
		assertEquals(1, HexUtil.toMonthNumber("JAN"));
		assertEquals(12, HexUtil.toMonthNumber("DEC"));
		assertEquals(0, HexUtil.toMonthNumber("XYZ"));
	}

	@Test
	void trimsEbcdicBlanks() throws Exception {
		assertEquals("A B", HexUtil.toString("A B  ".getBytes("IBM1047"), false));
		assertEquals("A B  ", HexUtil.toString("A B  ".getBytes("IBM1047"), true));
	}
}
