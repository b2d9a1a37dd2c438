/*
 * Checks packed decimal and zoned display numbers in both directions. It also checks the range
 * tests that hold a number against digits, scale, sign and a Java integer type.
 */
package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class NumbersTest {

	@Test
	void packsAndUnpacks() throws Exception {
		// For -123 in three bytes, digits 1 2 3 fill the nibbles ahead of the sign nibble D, and a
		// zero byte pads the front.
		byte[] negative = Numbers.pack("-123", 3);
		assertArrayEquals(new byte[] { 0x00, 0x12, 0x3D }, negative);
		assertArrayEquals(new byte[] { 0x12, 0x3C }, Numbers.pack("123", 2, true));
		// The decimal point is dropped and sign F written, and a leading zero nibble makes the
		// four digits fill whole bytes.
		assertArrayEquals(new byte[] { 0x01, 0x23, 0x4F }, Numbers.pack("12.34", false));
		assertEquals(BigInteger.valueOf(-123), Numbers.unpack(negative));
		// Six digits and a sign need four bytes, more than the two asked for.
		assertThrows(TTException.class, () -> Numbers.pack("123456", 2));
		assertThrows(NumberFormatException.class, () -> Numbers.unpack(new byte[] { 0x12, 0x3A }));
	}

	@Test
	void buildsAndReadsDisplayNumbers() throws Exception {
		byte[] trailing = Numbers.buildDisplayNumber(BigInteger.valueOf(-123), 5, true);
		// The sign rides in the zone of the last byte, D for negative; with false it moves to the
		// first byte.
		assertEquals("F0F0F1F2 D3", HexUtil.toHex(trailing));
		assertEquals(new BigDecimal(-123), Numbers.formatDisplayNumber(trailing));
		byte[] leading = Numbers.buildDisplayNumber(BigInteger.valueOf(-123), 5, false);
		assertEquals("D0F0F1F2 F3", HexUtil.toHex(leading));
		assertEquals(new BigDecimal(-123), Numbers.formatDisplayNumber(leading));
		byte[] separate = Numbers.buildDisplayNumberSeparate(BigInteger.valueOf(-42), 3, true);
		assertEquals(new BigDecimal(-42), Numbers.formatDisplayNumber(separate));
	}

	@Test
	void validatesNumbers() throws Exception {
		assertThrows(TTException.class, () -> Numbers.validateNumber(new BigDecimal(-1), 0, 5, false));
		assertThrows(TTException.class, () -> Numbers.validateNumber("123.45", 2, 4, true));
		assertTrue(Numbers.validateNumber("-12.34", 2, 4, true));
		assertThrows(ArithmeticException.class,
			() -> Numbers.validateNumber(new BigDecimal(40000), 0, true, Short.valueOf((short) 0)));
		assertThrows(ArithmeticException.class,
			() -> Numbers.validateNumber(new BigDecimal("99999999999999999999"), 0, true, Long.valueOf(0)));
		assertTrue(Numbers.validateNumber(new BigDecimal("12.5"), 1, true, Long.valueOf(0)));
	}
}
