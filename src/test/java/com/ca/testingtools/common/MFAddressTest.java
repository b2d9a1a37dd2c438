/*
 * Checks parsing and printing of addresses made of a high and a low word, an optional ALET after a
 * colon and an addressing mode after a dash. It also covers equality, hashing, flag-bit stripping,
 * arithmetic and an address-labelled dump.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class MFAddressTest {

	@Test
	void parsesAndFormats() throws Exception {
		// A blank between the words is accepted, and toString prints an underscore instead, with
		// the ALET as eight hex digits.
		MFAddress address = new MFAddress("1 80001000:0000000A-AMODE64");
		assertEquals(1, address.getHigh());
		assertEquals(0x80001000L, address.getLow());
		assertEquals(10, address.getAlet());
		assertEquals(MFAddress.Amode.AMODE64, address.getAmode());
		assertEquals("00000001_80001000:0000000A-AMODE64", address.toString());
		assertEquals(address, new MFAddress(address.toString()));
		assertEquals("00000001_80001000", address.getText(false));
	}

	@Test
	void bytesWithTheFlagBitReadAsTheParsedAddress() throws Exception {
		// Four bytes with the top bit set compare equal to the AMODE31 text, so that bit stays in
		// the low word.
		MFAddress fromBytes = new MFAddress(new byte[] { (byte) 0x80, 0x00, 0x10, 0x00 });
		assertEquals(new MFAddress("80001000-AMODE31"), fromBytes);
		assertTrue(fromBytes.compareTo(MFAddress.ZERO_ADDR) > 0);
		assertEquals(0, fromBytes.add(0x20).getHigh());
		assertTrue(new HashSet<>(List.of(fromBytes)).contains(new MFAddress("80001000")));
	}

	@Test
	void stripsTheFlagBitOfAmode31() throws Exception {
		MFAddress address = new MFAddress("80001000-AMODE31");
		assertTrue(address.hasFlagBit());
		// In AMODE31 the top bit of the low word is a flag, and stripping it turns 80001000 into
		// 1000.
		MFAddress stripped = address.stripFlagBit();
		assertEquals(0x1000L, stripped.getLow());
		assertFalse(stripped.hasFlagBit());
		// the same low word in AMODE64 has no flag bit
		assertFalse(new MFAddress("1_80001000-AMODE64").hasFlagBit());
	}

	@Test
	void addsAndSubtracts() throws Exception {
		MFAddress address = new MFAddress("80001000-AMODE31");
		MFAddress later = address.add(0x20);
		assertEquals("80001020-AMODE31", later.toString());
		assertEquals(0x20, later.subtract(address));
		// Subtracting 1 from zero wraps round to all ones across both words.
		assertEquals("FFFFFFFF_FFFFFFFF", MFAddress.ZERO_ADDR.subtract(1).getText(false));
	}

	@Test
	void dumpsWithTheAddressColumn() throws Exception {
		// The 40 bytes give a first line, then rows of 32: one full row and one of 8, each led by
		// its address and offset.
		String[] lines = HexUtil.toFullHexDump(new byte[40], new MFAddress("80001000")).split(HexUtil.LF);
		assertEquals(3, lines.length);
		assertTrue(lines[1].startsWith("80001000 +0000000 00000000 "));
		assertTrue(lines[2].startsWith("80001020 +0000020 00000000 00000000 "));
	}
}
