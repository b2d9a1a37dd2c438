package com.ca.testingtools.common;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Number manipulation services.
 **/
public class Numbers {

	static final String cacopyright = "Copyright \u00a9 2011 CA";
	private static final String sourceClass = Numbers.class.getName();
	static Logger log = Logger.getLogger(sourceClass);
	static final char NEGATIVE = '-';
	static final char POSITIVE = '+';
	static final String EMPTY = "";
	
	/**
	 * Precision is the count of decimal digits in the largest unsigned value, so FF (255) gives 3,
	 * FFFF (65535) gives 5, FFFFFFFF gives 10 and the 64-bit value gives 20.
	 */
	public static final Integer ByteSize = new BigDecimal (new BigInteger ("FF", 16)).precision();
	public static final Integer ShortSize = new BigDecimal (new BigInteger ("FFFF", 16)).precision();
	public static final Integer IntSize = new BigDecimal (new BigInteger ("FFFFFFFF", 16)).precision();
	public static final Integer LongSize = new BigDecimal (new BigInteger ("FFFFFFFFFFFFFFFF", 16)).precision();
	
	public static final String UNSIGNED = "[0-9]+";
	public static final String SIGNED = "[0-9-+]+";
	public static final String UNSIGNED_REAL = "[0-9\\.]+";
    public static final String SIGNED_REAL = "[0-9\\.+-]+";
	
	//------------------------------------------------------------------------------
	private Numbers () {
		
	}

	//------------------------------------------------------------------------------
	/**
	 * Validates the String representation of a number. 
	 * 
	 * @param value Number as a String
	 * @param decimals Number of decimal digits
	 * @param digits Number of total digits
	 * @param signed Are signed numbers allowed
	 * @return true if the number is valid
	 * @throws TTException if a signed number is encountered when not allowed
	 * @exception TTException if the number is not within range
	 * 
	 */
	public static boolean validateNumber (String value, int decimals, int digits, boolean signed) throws Exception {
		return validateNumber (formatNumber (value), decimals, digits, signed);
	}
	/**
	 * Scales the value up to an integer by shifting the point right by decimals, then checks it
	 * fits the target type; a misfit throws ArithmeticException rather than returning false.
	 */
	public static boolean validateNumber (BigDecimal value, int decimals, boolean signed, Number target) throws Exception {
		if (!signed) {
			if (value.signum() < 0)
				throw new TTException ("Signed Number");
		}
		if (decimals!= 0) {
			// setScale without a rounding mode throws ArithmeticException if the value has more
			// fractional digits than decimals.
			value = value.setScale(decimals);
			value = value.movePointRight(decimals);
		}
		if (target instanceof Long) {
			value.longValueExact();
		} else if (target instanceof Short) {
			value.shortValueExact();
		} else if (target instanceof Byte) {
			value.byteValueExact();
		} else //assume int 
			value.intValueExact(); // throws an Arithmetic Exception 
		
		return true;
		
	}
	/**
	 * 
	 * @param value The number as a Java BigDecimal.
	 * @param decimals Number of decimal digits
	 * @param digits Number of total digits
	 * @param signed Are signed numbers allowed
	 * @return true if the number is valid
	 * @throws TTException if a signed number is encountered when not allowed
	 * @exception TTException if the number is not within range
	 */
	public static boolean validateNumber 
		(BigDecimal value, int decimals, int digits, boolean signed) throws Exception {
		
		if (!signed) {
			if (value.signum() < 0)
				throw new TTException ("Signed Number");
		}
		//precision is at least decimals 
		value = value.setScale(decimals);
		if (value.precision() > digits)
			throw new TTException ("Number Range");
			
		return true;
	}
	/**
	 * Build a number that can be used to display a numeric value.  The number is 
	 * really a character representation of the number. Optionally the sign of the 
	 * number can be adjusted.
	 * 
	 * @param number the number to display
	 * @param digits the number of digits required for display
	 * @param signed flag to indicate if the sign is put on the right most digit instead of the left most one
	 * 
	 * @return A byte array containing the character representation of the digits. 
	*/
	public static byte[] buildDisplayNumber (BigInteger number, int digits, boolean signed) {
		byte bytes[] = null;
		// Builds a format such as %05d, so 42 with digits 5 becomes 00042; a value wider than
		// digits is not cut.
		String fmt = String.format("%%0%dd", digits);
		
		String tmp = String.format(fmt, number.abs()); //zero padded digits without a sign char
		try {
			// If the code page is unavailable the exception is only logged and bytes stays null,
			// so a negative number then fails with NullPointerException.
			bytes = tmp.getBytes("IBM1047");
		} catch (UnsupportedEncodingException e) {
		log.log (Level.INFO, "", e);
		}
		// Positive values keep their plain F zone, so no explicit positive sign is written.
		if (number.signum() < 0) {
			int ix = 0;
			if (signed)
				ix = bytes.length - 1;
			// Keeps the low digit nibble and sets zone D, e.g. EBCDIC '5' (0xF5) becomes 0xD5, the
			// zoned-decimal negative overpunch.
			byte zone = (byte)(bytes[ix] & 0x0F);
			zone |= 0xD0;
			bytes[ix] = zone;  // now zoned decimal with negative sign
		}
		return bytes;	
	}
	/**
	 * Build a number that can be used to display a numeric value.  The number is 
	 * really a character representation of the number followed or preceded by a 
	 * separate sign character.
	 * 
	 * @param number the number to display
	 * @param digits the number of digits required for display
	 * @param signed flag to indicate if the sign character is appended instead of prepended
	 * 
	 * @return A byte array containing the character representation of the digits. 
	*/
	public static byte[] buildDisplayNumberSeparate (BigInteger number, int digits, boolean signed) {
		byte bytes[] = null;
		String msign = (number.signum() < 0) ? "-" : "+";
		String fmt = String.format("%%0%dd", digits);
		String tmp = String.format(fmt, number.abs()); 
		if (signed)
			tmp = tmp + msign;
		else
			tmp = msign + tmp;
		try {
			bytes = tmp.getBytes("IBM1047");
		} catch (UnsupportedEncodingException e) {
			log.log (Level.INFO, "", e);
		}
		return bytes;	
	}
	/**
	 * Converts an EBCDIC display number to a BigDecimal.
	 */
	public static BigDecimal formatDisplayNumber (byte [] dnumber) throws Exception {
		int ix = dnumber.length - 1;
		boolean signed = false;
		
		boolean DONE = false;
		
		// Checks the trailing byte first, then the leading one, so a sign in the last position
		// wins when both carry one.
		byte zone = dnumber[ix];
		if (zone == PLUS || zone == MINUS)  // its signed, abort fix (DONE)
			DONE = true;
		else {
			zone = dnumber[0];
			if (zone == PLUS || zone == MINUS)  // its signed, abort fix (DONE)
				DONE = true;
			else {
				// A C or D zone on the digit is an overpunched sign; forcing the zone back to F
				// turns it into a plain EBCDIC digit before decoding.
				zone = (byte)(dnumber[ix] & 0xF0); //get the zone bits
				switch (zone) {
					case (byte)0xC0:
						// This writes into the caller's array, so the caller's bytes are changed
						// by the call.
						dnumber[ix] |= 0xF0; //turn on the zone bits
						DONE = true;
						break;
					case (byte)0xD0:
						dnumber[ix] |= 0xF0; //turn on the zone bits
						signed = true;
						DONE = true;
						break;
				}
				if (!DONE) {
					zone = (byte)(dnumber[0] & 0xF0); //get the zone bits
					switch (zone) {
					case (byte)0xC0:
						dnumber[0] |= 0xF0; //turn on the zone bits
						DONE = true;
						break;
					case (byte)0xD0:
						signed = true;
						dnumber[0] |= 0xF0; //turn on the zone bits
						DONE = true;
						break;
					}
				}
			}
		}
		
		// A separate '+' or '-' character is left in the text and handled by formatNumber.
		BigDecimal bd = formatNumber (new String (dnumber, "IBM1047"));
		return signed ? bd.negate() : bd;
	}
	/**
	 * Format a number in locale.
	 * 
	 * Takes a String and formats it a Big Decimal using the locale. This method allows the formatting of numbers
	 * that contain locale specific characters.
	 * @param numberStr the string to be formatted as a number.
	 * @throws Exception  if the string is not a valid number
	 **/
	public static BigDecimal formatNumber (String numberStr) throws Exception {
		numberStr = numberStr.trim();
		int ix = numberStr.length();
		// Empty or blank input yields zero; ix is decremented to the index of the last character.
		if (ix-- == 0)
			return new BigDecimal (0);
		DecimalFormat dformat = new DecimalFormat();
		dformat.setParseBigDecimal(true);
		// A single-character string skips sign detection, so a lone '-' reaches the parser with
		// default affixes.
		if (ix > 0) {
			// A trailing sign is checked before a leading one, so "-5-" is parsed with a suffix
			// minus.
			if (numberStr.charAt(ix) == NEGATIVE) {
				dformat.setNegativeSuffix(EMPTY + NEGATIVE);
				dformat.setNegativePrefix(EMPTY);
			} else if (numberStr.charAt(0) == NEGATIVE) {
				dformat.setNegativeSuffix(EMPTY);
				dformat.setNegativePrefix(EMPTY + NEGATIVE);
			} else if (numberStr.charAt(ix) == POSITIVE) {
				dformat.setPositiveSuffix(EMPTY + POSITIVE);
				dformat.setPositivePrefix(EMPTY);
			} else if (numberStr.charAt(0) == POSITIVE) {
				dformat.setPositiveSuffix(EMPTY);
				dformat.setPositivePrefix(EMPTY + POSITIVE);
			}
		}
		
		// The default DecimalFormat uses the default locale, so grouping and decimal separators
		// follow it.
		return (BigDecimal)dformat.parse(numberStr);
	}

	/**
	 * Pack a number.
	 * 
	 * Takes a String representation of a number and packs it into a byte array.
	 * @param number the string representation of the number
	 * @param length the length of the target byte array
	 * @throws Exception  if the number is too big for the target
	 * @return The byte array packed decimal representation of the number.
	 **/
	public static byte[] pack (String number, int length) throws Exception {
		byte[] bytes = pack (number, false);
		// The packed result is right-aligned in the target, left-padded with zero bytes.
		if (bytes.length > length) {
			throw new TTException ("Number too big for target"); // number too big for target
		}
		if (bytes.length < length) {
			byte [] newbytes = new byte [length];
			int ix = bytes.length;
			System.arraycopy (bytes, 0, newbytes, length - ix, ix);
			bytes = newbytes;

		}
		return bytes;
	}
	public static byte[] pack (String number, int length, boolean signed) throws Exception {
		byte[] bytes = pack (number, signed);
		if (bytes.length > length) {
			throw new TTException ("Number too big for target"); // number too big for target
		}
		if (bytes.length < length) {
			byte [] newbytes = new byte [length];
			int ix = bytes.length;
			System.arraycopy (bytes, 0,  newbytes, length - ix, ix);
			bytes = newbytes;

		}
		return bytes;
	}
	private static final char PLUS = 'N';
	private static final char MINUS = (char)0x60;
	public static byte[] pack (String number, boolean signed) throws Exception {
		if (number == null)
			number = "0";
		BigDecimal bd = formatNumber (number);
		// The unscaled value drops the decimal point: "12.34" packs as the digits 1234.
		BigInteger bi = bd.unscaledValue();
		number = bi.abs().toString();
		StringBuilder sb = new StringBuilder (number.length() + 2);
		// Packed decimal needs an even nibble count including the sign nibble, so an even digit
		// count gets a leading zero: 123 becomes 12 3F (unsigned) or 12 3C (signed).
		if ((number.length() % 2) == 0) //need to pad with a leading zero 
			sb.append ('0');
		sb.append (number);
		if (bi.signum() < 0) {
			// D marks negative, C signed positive and F unsigned.
			sb.append ('D');
		} else {
			if (signed) 
				sb.append ('C');
			else
				sb.append ('F');
		}
		int len = sb.length()/2;
		String snumber;
		byte[] bytes = new byte [len];
		len = sb.length();
		int ix = 0;
		for (int i = 0; i < len; i+=2) {
			snumber = sb.substring(i, i+2);
			bytes[ix++] = (byte)Integer.parseInt(snumber, 16); //radix specifies the conversion
		}
		return bytes;
		
	}
	public static byte[] pack (int number, int length) throws Exception {
		// Zero pads the number to length digits, which is wider than length packed bytes need; the
		// leading zero digits are removed by formatNumber before packing.
		String fmt = String.format("%%0%dd", length);
		String snumber = String.format (fmt, number); // a string represenation of the number 
		byte[] bytes = pack (snumber, false);
		if (bytes.length > length) {
			throw new TTException ("Number too big for target"); // number too big for target
		}
		if (bytes.length < length) {
			byte [] newbytes = new byte [length];
			int ix = bytes.length;
			System.arraycopy (bytes, 0, newbytes, length - ix, ix);
			bytes = newbytes;

		}
		return bytes;
	}
	public static byte[] pack (BigInteger bi, int length) throws Exception {
		String fmt = String.format("%%0%dd", length);
		String snumber = String.format (fmt, bi);

		return pack (snumber, length);
	}
	public static byte[] pack (BigInteger bi, int length, boolean signed) throws Exception {
		String fmt = String.format("%%0%dd", length);
		String snumber = String.format (fmt, bi);

		return pack (snumber, length, signed);
	}
	public static BigInteger unpack (byte [] bytes) throws Exception {
		Formatter bsfmt = new Formatter ();
		for (byte b: bytes) {
			// Each byte becomes two hex digits, so 0x12 0x3D becomes "123D" with the sign nibble
			// last.
			bsfmt.format("%02X", b);
		}
		return unpack (bsfmt.toString());

	}
	public static BigInteger unpack (String bNumber) throws Exception {

		BigInteger bi;
		int ix = bNumber.length() - 1;
		char sign;

		try {
			
			// All characters but the last are read as decimal digits; any non-decimal nibble or an
			// empty string turns into a NumberFormatException below.
			bi = new BigInteger (bNumber.substring(0, ix)); 
			sign = bNumber.charAt(ix);
			switch (sign) {
			default:
				throw new NumberFormatException (String.format ("%s is not a valid packed number", bNumber));
			case 'd':
			case 'D':
				// Falls through to the positive cases on purpose after negating.
				bi = bi.negate();
			case 'c':
			case 'C':
			case 'f':
			case 'F':
				break;
			}
		} catch (Exception e) {
			throw new NumberFormatException (String.format ("%s is not a valid packed number", bNumber));
		}
		return bi;

	}
	private static final int fullbits = 0x10000;
	public static int getUShort(short value) {
		// Reinterprets the 16 bits of value as an unsigned number
		if (value < 0)
			return (fullbits + value);
		return value;
	}
	public static short putUShort(int utiny) {
		// Values from 32768 to 65535 wrap into the negative short range; larger or negative inputs
		// are simply narrowed by the cast.
		if (utiny > Short.MAX_VALUE)
			return (short)(utiny - fullbits);
			
		return (short)utiny;
	}
}
