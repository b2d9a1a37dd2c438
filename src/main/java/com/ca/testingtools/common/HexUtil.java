package com.ca.testingtools.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Utility class to support hex conversion
 */
public class HexUtil {
	static final String cacopyright = "Copyright © 2011 Sample Corp";

	private static final int _2000 = 2000;
	private static final int _10000 = 10000;
	private static final int _100 = 100;
	private static final int _1900 = 1900;
	private static final int _10 = 10;
	private static final int _1000 = 1000;
	private static final int _100000 = 100000;

    /**
     * Three letter month abbreviations, in calendar order.
     */
    private enum MonthEnum {
        JAN,
        FEB,
        MAR,
        APR,
        MAY,
        JUN,
        JUL,
        AUG,
        SEP,
        OCT,
        NOV,
        DEC
    }

	/**
	 * Read once at class load; when true, toXMLString hands off to toXMLString2.
	 */
	private final static boolean parse3270DS = Boolean.getBoolean("com.ca.testingtools.common.HexUtil.parse3270DS");

	public final static String LF = System.getProperty("line.separator");

	private final static String sourceClass = HexUtil.class.getName();

	static Logger log = Logger.getLogger(sourceClass);
	/**
	 * SimpleDateFormat is not thread-safe, so every method using these shared instances is
	 * synchronized. df works in GMT, dflocaltime in the default zone.
	 */
	private final static DateFormat df = new SimpleDateFormat("yyyy'/'MM'/'dd HH:mm:ss");
	private final static DateFormat dflocaltime = new SimpleDateFormat("yyyy'/'MM'/'dd HH:mm:ss");
	static {
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	public static final String EMPTY = "";

	public static final char PLAINDOT = '.';

	public static final char FANCYDOT = '▪';

	final static boolean zOS = "z/OS".equalsIgnoreCase(System.getProperty("os.name"));

	/**
	 * On z/OS the default is PLAINDOT; setDot changes it for all callers.
	 */
	public static char dot = zOS ? PLAINDOT : FANCYDOT;

	private static String spaces = EMPTY;

	private static final Pattern hexPattern = Pattern.compile("[0-9A-Fa-f]+");

	private final static String matchescharacters;

	private final static String matchesallcharacters;

	private final static Pattern patternAllCharacters;

	static {
		// Capacity is 192 escapes of six chars each: 192 × 6 = 1152 = 0x480.
		final int searchstringsize = 0x480;
		StringBuilder string = new StringBuilder(searchstringsize);
		final byte asciistart = (byte) 0x40;
		final int numberBytes = 192;
		byte[] ebcdiccharacters = new byte[numberBytes];

		// Start at 0x40 (space) through 0xFF (\xFF)
		for (int i = 0; i < numberBytes; i++) {
			ebcdiccharacters[i] = (byte) (i + asciistart);
		}

		char[] displaycharacters;
		try {
			displaycharacters = new String(ebcdiccharacters, "IBM1047").toCharArray();
		}
		catch (UnsupportedEncodingException e) {
			displaycharacters = new char[0];
		}

		for (int i = 0; i < displaycharacters.length; i++) {
			string.append(String.format("\\u%04X", (int) displaycharacters[i]));
		}

		String displayString = string.toString();

		matchescharacters = String.format("[%s]+", displayString);
		// The dot is fixed into this string at class load, so a later setDot does not change it.
		matchesallcharacters = String.format("[%s%c]+", displayString, dot);
		patternAllCharacters = Pattern.compile(matchescharacters);
	}

	/**
	 * Cache of "00" pairs used by null2hex
	 */
	private static final StringBuilder nulls = new StringBuilder(8);

	/**
	 * Hidden private constructor
	 */
	private HexUtil() {}

	public static synchronized String addTime(String string) {
		if (string != null) {
			return String.format("%s:%s", dflocaltime.format(new Date()), string);
		}
		return dflocaltime.format(new Date());
	}

	public static String decryptPassword(String userid, String password) {
		try {
			// This reverses encryptPassword: the hex text minus the userid's EBCDIC bytes read as
			// an integer. Non-hex input comes back unchanged.
			BigInteger clearpassword = new BigInteger(password, 16);
			BigInteger user = new BigInteger(userid.getBytes("IBM1047"));
			clearpassword = clearpassword.subtract(user);
			return new String(clearpassword.toByteArray(), "IBM1047");
		}
		catch (NumberFormatException e) {
			return password;
		}
		catch (UnsupportedEncodingException e) {
			return password;
		}
	}

	public static String encryptPassword(String userid, String clearpassword) {
		try {
			// The EBCDIC bytes of both strings are read as big integers and summed, and the result
			// is lowercase hex. Any failure returns the input unchanged.
			BigInteger password = new BigInteger(clearpassword.getBytes("IBM1047"));
			BigInteger user = new BigInteger(userid.getBytes("IBM1047"));
			password = password.add(user);
			return password.toString(16);
		}
		catch (Exception e) {
			return clearpassword;
		}
	}

	public static void FloatingtoBytes(String number, byte[] bytes) throws TTHexUtilException {
		ByteBuffer buf = ByteBuffer.wrap(bytes);

		try {
			// Arrays longer than 4 take a double and need at least 8 bytes; otherwise the write
			// fails and is reported as TTHexUtilException.
			if (bytes.length > 4) {
				Double value = new Double(number);
				buf.putDouble(value);
			}
			else {
				Float value = new Float(number);
				buf.putFloat(value);
			}
		}
		catch (Exception e) {
			log.log(Level.INFO, "", e);
			throw new TTHexUtilException("Invalid floating point conversion", e.getCause());
		}

	}

	public static String getErrorText(Throwable e) {
		return getErrorText(e, false);
	}

	public static String getErrorText(Throwable e, boolean addPrefix) {
		if (e == null) {
			return "Unknown Event";
		}

		// With addPrefix, the outer class name is prefixed even when the text comes from the
		// cause, so an IOException wrapping "disk full" gives "IOException:disk full". With no
		// text anywhere, the simple class name is used alone.
		String text = e.getMessage();
		if (text == null || text.length() == 0) {
			Throwable cause = e.getCause();
			if (cause != null) {
				text = cause.getMessage();
			}
			if ((text == null || text.length() == 0) && !addPrefix) {
				text = e.getClass().getSimpleName();
			}
		}

		if (text == null || text.length() == 0) {
			text = e.getClass().getSimpleName();
		}
		else if (addPrefix) {
			text = new StringBuilder(e.getClass().getSimpleName()).append(":").append(text).toString();
		}

		return text;
	}

	public static byte[] getPasswordKey(String userid, String clearpassword) throws TTException {
		try {
			String fullsize;
			// spaceFill pads to 8 but never truncates.
			fullsize = spaceFill(clearpassword, 8);
			BigInteger password = new BigInteger(fullsize.getBytes("IBM1047"));
			fullsize = spaceFill(userid, 8);

			BigInteger user = new BigInteger(fullsize.getBytes("IBM1047"));
			password = password.add(user);
			byte[] bytes = password.toByteArray();
			// toByteArray may add a sign byte, so a sum with its top bit set, or an input longer
			// than 8 characters, can exceed 8 bytes and is rejected.
			if (bytes.length > 8) {
				throw new TTException("Key too big for target");
			}
			// Shorter keys are right-aligned behind leading zero bytes; a 7-byte sum gets one zero
			// in front.
			if (bytes.length < 8) {
				byte[] newbytes = new byte[8];
				int ix = bytes.length;
				System.arraycopy(bytes, 0, newbytes, 8 - ix, ix);
				bytes = newbytes;
			}
			return bytes;
		}
		catch (UnsupportedEncodingException e) {
			throw new TTException(e);
		}
	}

	public static byte[] HextoBytes(String string) {
		if (string.indexOf('_') != -1) {
			string = string.replaceAll("_", "");
		}

		string = stripSpaces(string);
		int length = string.length();
		// Odd-length input gets a leading zero: "ABC" becomes "0ABC" and decodes to 0x0A 0xBC.
		if (length % 2 != 0) {
			string = new StringBuilder("0").append(string).toString();
			length++;
		}

		// Anything left that is not hex, including an empty string, returns null.
		if (hexPattern.matcher(string).matches()) {
			byte[] bytes = new byte[length / 2];
			int j = 0;
			for (int i = 0; i < length; i += 2) {
				bytes[j] = (byte) Integer.parseInt(string.substring(i, i + 2), 16);
				j++;
			}

			return bytes;
		}

		return null;
	}

	public static boolean HextoBytes(String string, byte[] bytes) {
		boolean result = false;
		string = stripSpaces(string.replace('_', ' '));
		int length = string.length();
		// There must be exactly two hex digits per target byte; otherwise the result is false and
		// bytes is untouched.
		if (length != bytes.length * 2) {
			return result;
		}

		if (string.matches("[0-9A-Fa-f]+")) {
			int j = 0;
			for (int i = 0; i < length; i += 2) {
				byte item = (byte) Integer.parseInt(string.substring(i, i + 2), 16);
				// Only differing bytes are written, and the result is true only if at least one
				// changed.
				if (item != bytes[j]) {
					result = true;
					bytes[j] = item;
				}
				j++;
			}
			return result;
		}

		return result;
	}

	public static String leftTrim(String string) {
		if (string == null) {
			return EMPTY;
		}

		// Spaces and NUL chars are stripped; null gives EMPTY.
		int i = 0;
		while (i < string.length() // Do not go past the end
				&& (string.charAt(i) == ' ' || string.charAt(i) == '\0')) {
			i++;
		}

		return string.substring(i, string.length());
	}

	public static String null2hex(int length) {
		int ix = length * 2;
		// The shared cache only grows; null2hex(3) returns "000000".
		while (nulls.length() < ix) {
			nulls.append("00");
		}

		return nulls.substring(0, ix);
	}

	public static void NumbertoByte(String number, byte[] bytes) throws TTHexUtilException {

		try {
			BigInteger value = new BigInteger(number);
			ByteBuffer buf = ByteBuffer.wrap(bytes);
			// The fixed sizes keep only the low-order bits, big-endian: "300" into one byte gives
			// 0x2C.
			switch (bytes.length) {
			case 8:
				buf.putLong(value.longValue());
				break;

			case 4:
				buf.putInt(value.intValue());
				break;

			case 2:
				buf.putShort(value.shortValue());
				break;

			case 1:
				buf.put(value.byteValue());
				break;
			// Other lengths copy the two's-complement bytes left-aligned and zero the rest: "256"
			// into 3 bytes gives 01 00 00.
			default:
				byte[] result = value.toByteArray();
				int i = 0;
				for (i = 0; i < result.length && i < bytes.length; i++) {
					bytes[i] = result[i];
				}
				while (i < bytes.length) {
					bytes[i++] = 0;
				}
			}
		}
		catch (Exception e) {
			log.log(Level.INFO, EMPTY, e);
			throw new TTHexUtilException("Invalid conversion of number", e.getCause());
		}
	}

	public static String rightTrim(String string) {
		if (string == null) {
			return EMPTY;
		}

		int i = string.length() - 1;
		while (i >= 0 && // Do not go past the start
				(string.charAt(i) == ' ' || string.charAt(i) == '\0')) {
			i--;
		}

		i += 1; // Increment back to last non-space character

		// The same string comes back when there is nothing to trim.
		if (i == string.length()) {
			return string;
		}
		else {
			return string.substring(0, i);
		}
	}

	public static byte[] sizeBytes(byte[] bytes, int size) {
		if (bytes == null) {
			return new byte[size];
		}
		else if (bytes.length == size) {
			// The same array instance is returned when no resizing is needed.
			return bytes;
		}

		byte[] result = new byte[size];
		if (bytes.length == 0) {
			return result;
		}
		else if (bytes.length < size) {
			// Shorter input is right-aligned behind leading zeros; longer input keeps its
			// rightmost bytes, e.g. {1,2,3} sized to 2 gives {2,3}.
			System.arraycopy(bytes, 0, result, size - bytes.length, bytes.length);
		}
		else {
			System.arraycopy(bytes, bytes.length - size, result, 0, size);
		}

		return result;
	}

	public static String spaceFill(String string, int length) {
		if (string == null) {
			string = EMPTY;
		}

		final int strlength = string.length();
		if (strlength >= length) {
			return string;
		}

		// The shared blank cache only grows. ("AB", 4) gives "AB  "; strings already at least
		// length long come back unchanged.
		if (spaces.length() < length) {
			String formatstr = String.format("%%-%ds", length);
			spaces = String.format(formatstr, spaces);
		}

		return new StringBuilder(string).append(spaces.substring(0, length - strlength)).toString();
	}

	public static String Squeeze(String string) {
		if (string == null || string.length() == 0) {
			return EMPTY;
		}

		// Runs of spaces and tabs become one space; a leading run stays as a single space.
		string = string.replaceAll("[ \\t]+", " ");
		return rightTrim(string);
	}

	public static boolean StringtoBytes(String string, byte[] bytes) throws TTHexUtilException {
		boolean changed = false;
		try {
			byte[] ebcdic = string.getBytes("IBM1047");

			for (int i = 0; i < ebcdic.length && i < bytes.length; i++) {
				// A character equal to the current dot leaves the target byte as it is.
				boolean chkdot = string.charAt(i) == dot;
				if (chkdot) {
					// dot is special signifying no change
					ebcdic[i] = bytes[i];
				}
				else if (ebcdic[i] != bytes[i]) {
					changed = true;
					bytes[i] = ebcdic[i];
				}
			}
		}
		catch (UnsupportedEncodingException e) {
			log.log(Level.FINE, e.getClass().getSimpleName(), e);
			throw new TTHexUtilException(e);
		}

		return changed;
	}

	public static String stripSpaces(String string) {
		if (string == null) {
			return EMPTY;
		}

		if (string.indexOf(' ') == -1) {
			return string;
		}

		return string.replaceAll(" ", EMPTY);
	}

	public static Calendar TimeStamp(int date, int time) {
		// A zero date means no timestamp and returns null.
		if (date == 0) {
			return null;
		}

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

		// date is yyddd: 95123 gives year 95 and day 123. If thisyear is 24, 95 becomes 1995 while
		// 23 becomes 2023.
		int year = date / _1000;
		int thisyear = calendar.get(Calendar.YEAR) - _2000;
		// two-digit years later than this year and above 60 belong to the 1900s
		year += (((year > thisyear) && (year > 60)) ? _1900 : _2000);

		int day = date % _1000;

		// time is hhmmss: 134501 gives 13:45:01.
		int hour = time / _10000;
		int minute = (time % _10000) / _100;
		int sec = time % _100;
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.DAY_OF_YEAR, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, sec);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar;
	}

	public static Calendar TimeStamp(byte[] date, byte[] time) {
		long years;
		long clock;

		try {
			years = Numbers.unpack(date).longValue();
			clock = Numbers.unpack(time).longValue();
		}
		catch (Exception e) {
			return null;
		}

		// This is checked after unpacking, so a date that fails to unpack also yields null. The
		// length of time is not checked.
		if (date.length != 4) {
			return null;
		}

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

		// years holds cyyddd: 124123 gives century 1, year 24 and day 123, so the year is 1900 +
		// 100 + 24 = 2024.
		int century = (int) (years / _100000);
		int year = (int) (years % _100000);
		int day = year % _1000;
		year = year / _1000;
		int thisyear = _1900 + century * _100 + year;

		// clock holds hhmmss plus tenths: 1345012 gives 13:45:01 and 200 ms.
		int hour = (int) (clock / _100000);
		int minute = (int) ((clock % _100000) / _1000);
		int sec = (int) ((clock % _1000) / _10);
		int milli = (int) ((clock % _10) * _100);

		calendar.clear();
		calendar.set(Calendar.YEAR, thisyear);
		calendar.set(Calendar.DAY_OF_YEAR, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, sec);
		calendar.set(Calendar.MILLISECOND, milli);

		return calendar;
	}

	public static synchronized Calendar TimeStamp(String timestr) {
		Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

		try {
			// Expects yyyy/MM/dd HH:mm:ss in GMT; unparseable text returns null.
			time.setTime(df.parse(timestr));
		}
		catch (ParseException e) {
			time = null;
		}

		return time;
	}

	public static synchronized String TimeStampString(Calendar timestamp) {
		return timestamp == null ? "Unknown Date" : df.format(timestamp.getTime());
	}

	public static String TimeStampString(int date, int time) {
		return TimeStampString(TimeStamp(date, time));
	}

	public static String toFloating(byte[] bytes) throws TTHexUtilException {
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		// Big-endian IEEE values; any length other than 4 or 8 throws.
		if (bytes.length == 8) {
			return Double.toString(buf.getDouble());
		}
		else if (bytes.length == 4) {
			return Float.toString(buf.getFloat());
		}
		throw new TTHexUtilException("<<No Data>>");
	}

	public static String toHex(byte value) {
		return toHex(new Byte(value), 1);
	}

	/**
	 * Formats a byte array as a string of Hex numbers with a space separating each group of 4 bytes (word)
	 * 
	 * @param bytes the byte array to be formatted
	 * @return the string of Hex numbers
	 */
	public static String toHex(byte[] bytes) {
		return toHex(bytes, 4, ' ');
	}

	/**
	 * Accepts an array of bytes and returns a string that formats the bytes in hex in groups
	 * separated by a single space. The group size is determined by the number of bytes in each
	 * "group". The default group size is 4 bytes with 0 specified for the byte group size to display
	 * it in one "group".
	 * 
	 * @param bytes The bytes to be formatted as hex
	 * @param groupsize the number of bytes for each "group" separated by a single space
	 * @return the formatted string of bytes
	 */
	public static String toHex(byte[] bytes, int groupsize) {
		return toHex(bytes, groupsize, ' ');
	}

	/**
	 * Accepts an array of bytes and returns a string that formats the bytes in hex in groups
	 * separated by the delimiter. The group size is determined by the number of bytes in each
	 * "group". The default group size is 4 bytes with 0 specified for the byte group size to display
	 * it in one "group".
	 * 
	 * @param bytes The bytes to be formatted as hex
	 * @param groupsize the number of bytes for each "group" separated by a single space
	 * @param delim the character delimiter used to separate each group
	 * @return the formatted string of bytes
	 */
	public static String toHex(byte[] bytes, int groupsize, char delim) {
		if (bytes == null || bytes.length == 0) {
			return EMPTY;
		}

		// Zero means one group covering the whole array.
		if (groupsize == 0) {
			groupsize = bytes.length;
		}

		Formatter fmt = new Formatter();

		int offset = 0;
		int size = bytes.length;

		if (groupsize < size) {
			// Once this loop runs, offset ends at or past size, so the formatHex call below writes
			// nothing; that call only does the work when everything fits in one group. Six bytes
			// in groups of 4 give "01020304 0506".
			for (; offset < size;) {
				formatHex(fmt, bytes, offset, groupsize);
				offset += groupsize;

				if (offset < size) {
					try {
						fmt.out().append(delim);
					}
					catch (IOException e) {
						log.log(Level.INFO, EMPTY, e);
					}
				}
			}
		}

		formatHex(fmt, bytes, offset, groupsize);

		return fmt.toString();
	}

	public static String toHex(int value) {
		return toHex(new Integer(value), 4);
	}

	public static String toHex(long value) {
		return toHex(new Long(value), 8);
	}

	public static String toHex(Number value, int length) {
		// Two digits per byte: length 4 gives "%08X", so toHex(255) is "000000FF", and a byte of
		// -1 formats as "FF".
		String formatstr = String.format("%%0%dX", length * 2);

		return String.format(formatstr, value);
	}

	public static String toHex(short value) {
		return toHex(new Short(value), 2);
	}

	public static String toFullHexDump(byte[] bytes, MFAddress address) {
		final String header = "Address  Offset   +0       +4       +8       +C       +10      +14      +18      +1C"; //$NON-NLS-1$

		int headersize = header.length() + LF.length();

		int groupsize = 32;
		int length = bytes.length;

		final String format = "%8s +%07X %-72s|%-32s|";

		StringBuilder string;

		StringBuilder chars;
		try {
			chars = new StringBuilder(new String(bytes, 0, length, "IBM1047"));
			for (int i = 0; i < chars.length(); i++) {
				char charAt = chars.charAt(i);
				if (charAt < 32 || charAt > 126) {
					chars.setCharAt(i, PLAINDOT);
				}
			}
		}
		catch (UnsupportedEncodingException e1) {
			return "Bad EBCDIC Translation";
		}

		int size = headersize + (125 + LF.length()) * ((bytes.length / groupsize) + 1);
		string = new StringBuilder(size);

		if (headersize > LF.length()) {
			string.append(header);
			string.append(LF);
		}

		for (int index = 0; index < length;) {
			int remaining = length - index;
			int stride = Math.min(groupsize, remaining);
			byte[] set = new byte[stride];
			int offset = index;
			for (int ix = 0; ix < stride; ix++) {
				set[ix] = bytes[offset++];
			}

			String hex = toHex(set, 4, ' ');

			String line = String.format(format, address.getLowString(), index, hex, chars.substring(index, index + stride));

			string.append(line);
			string.append(LF);

			// Increment the loop index
			index += groupsize;
			// The address column advances by one full group per line.
			address = address.add(groupsize);
		}

		if (string.length() >= LF.length()) {
			string.setLength(string.length() - LF.length());
		}

		return string.toString();
	}

	public static String toHexDump(byte[] bytes, String title) {
		return toHexDump(bytes, title, 32, 0);
	}

	public static String toHexDump(byte[] bytes, String title, int groupsize, int maxlength) {
		int headersize = title == null ? 0 : title.length() + LF.length();

		int length = bytes.length;

		boolean truncated = false;

		// 30 rounds up to 32, and 5 to 8.
		groupsize = (groupsize + 3) / 4 * 4; // Round to a multiple of 4

		if (maxlength > 0) {
			// For 32 bytes and a one-char separator this is 8 + 32 + 288 + 1 = 329, so maxlength
			// 1000 keeps 3 lines, or 96 bytes. At least one line is always kept.
			int oneline = 8 + groupsize + (groupsize * 9) + LF.length(); // Size of a single line
			int maxlines;
			if (oneline > maxlength) {
				maxlines = 1;
			}
			else {
				maxlines = maxlength / oneline;
			}

			if (maxlines * groupsize < bytes.length) {
				truncated = true;
				bytes = Arrays.copyOfRange(bytes, 0, maxlines * groupsize);
				length = bytes.length;
			}
		}

		// Each 4-byte group prints as 8 hex digits plus a space, so 32 bytes need a 72-char
		// column.
		final String format = String.format("+%%04X %%-%ds|%%-%ds|", groupsize / 4 * 9, groupsize); //$NON-NLS-1$

		StringBuilder string;

		StringBuilder chars;
		try {
			chars = new StringBuilder(new String(bytes, 0, length, "IBM1047"));
			// Characters outside printable ASCII 32 to 126 become '.' in the text column, whatever
			// the dot setting.
			for (int i = 0; i < chars.length(); i++) {
				char charAt = chars.charAt(i);
				if (charAt < 32 || charAt > 126) {
					chars.setCharAt(i, PLAINDOT);
				}
			}
		}
		catch (UnsupportedEncodingException e1) {
			return "Bad EBCDIC Translation";
		}

		int size = headersize + (60 + LF.length()) * ((bytes.length / groupsize) + 1);
		string = new StringBuilder(size);

		// The title is written only when it is non-null and non-empty.
		if (headersize > LF.length()) {
			string.append(title);
			string.append(LF);
		}

		for (int index = 0; index < length;) {
			int remaining = length - index;
			int stride = Math.min(groupsize, remaining);
			byte[] set = new byte[stride];
			int offset = index;
			for (int ix = 0; ix < stride; ix++) {
				set[ix] = bytes[offset++];
			}

			String hex = toHex(set, 4, ' ');

			String line = String.format(format, index, hex, chars.substring(index, index + stride));

			string.append(line);
			string.append(LF);

			// Increment the loop index
			index += groupsize;
		}

		if (truncated) {
			string.append(String.format("Text truncated to %d characters%s", maxlength, LF));
		}

		// Drops the separator after the last line.
		if (string.length() >= LF.length()) {
			string.setLength(string.length() - LF.length());
		}

		return string.toString();
	}

	public static String toRegisterHex(byte[] register) {
		// A 4-byte register {1,2,3,4} shows as "00000000_01020304".
		register = sizeBytes(register, 8);

		return toHex(register, 4, '_');
	}

	public static String toSigned(byte[] bytes) throws TTHexUtilException {
		try {
			// Two's complement: {0xFF} gives "-1", and an empty array is rejected.
			return new BigInteger(bytes).toString();
		}
		catch (NumberFormatException e) {
			log.log(Level.INFO, EMPTY, e);
			throw new TTHexUtilException("Invalid conversion to signed integer");
		}
	}

	/**
	 * Converts the bytes to a string. Trailing blanks and null bytes are removed; remaining null
	 * bytes are converted to blanks.
	 * 
	 * @param bytes The bytes to be converted to a string
	 * @return The string
	 */
	public static String toXMLString(final byte[] bytes) {
		if (parse3270DS) {
			return toXMLString2(bytes);
		}

		// The caller's array is changed in place: embedded NUL bytes become 64 (EBCDIC space).
		// Trailing 64 and 0 bytes are left out of the result.
		int length = bytes.length - 1;

		while (length >= 0
				&& (bytes[length] == 64 || // Skip blanks
						bytes[length] == 0)) { // and NULLs at the end of the
			length--; // input
		}

		length++; // Increment back to last non=space character

		for (int ix = 0; ix < length; ix++) { // Replace any remaining NULLs with
			if (bytes[ix] == 0) { // EBCDIC spaces
				bytes[ix] = 64;
			}
		}
		try {
			return new String(bytes, 0, length, "IBM1047"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException e) {
			log.log(Level.WARNING, e.getClass().getSimpleName(), e);
			return EMPTY;
		}
	}

	/**
	 * Converts the bytes to a string. This method will correctly interpret the 3270 DS codes in the
	 * text.
	 * 
	 * @param bytes the 3270 data stream bytes
	 * @return String
	 */
	public static String toXMLString2(final byte[] bytes) {
		// Fill the array with blanks
		byte[] newBytes = new byte[bytes.length];
		Arrays.fill(newBytes, (byte) 64);
		// Slots passed over keep the blank fill, so a NUL byte, which only advances newix, comes
		// out as a blank.
		int newix = 0;

		for (int ix = 0; ix < bytes.length; ix++) {
			byte item = bytes[ix];
			if (item > 63) {
				newBytes[newix++] = item;
			}
			else if (item == 0) {
				newix++;
			}
			else {
				// Control bytes below 64 are dropped along with the operand bytes that follow
				// them. Most skip a fixed count; for 41 and 44 the next byte gives a count of byte
				// pairs to skip. Some leave one blank in their place.
				switch (item) {
				case 5:
				case 19:
					break;
				case 8:
					newBytes[newix++] = item;
					break;
				case 17:
					ix += 2;
					newBytes[newix++] = 64;
					break;
				case 18:
					ix += 2;
					break;
				case 29:
					ix += 1;
					newBytes[newix++] = 64;
					break;
				case 40:
					ix += 2;
					newBytes[newix++] = 64;
					break;
				case 41: {
					ix += 1;
					newBytes[newix++] = 64;
					int count = bytes[ix];
					ix += 2 * count;
				}
					break;
				case 44: {
					ix += 1;
					newBytes[newix++] = 64;
					int count = bytes[ix];
					ix += 2 * count;
				}
					break;
				case 60: {
					ix += 3;
				}
					break;
				// Any other control byte is replaced by the byte that follows it.
				default:
					ix += 1;
					newBytes[newix++] = bytes[ix];
					break;
				}
			}
		}
		// newix counts output bytes, so the trim scans back from the last byte written.
		int length = newix - 1;

		// Removed all trailing blanks
		while (length >= 0
				&& (newBytes[length] == 64))// Skip blanks
			length--; // input
		length += 1; // Increment back to last non=space character

		try {
			return new String(newBytes, 0, length, "IBM1047"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException e) {
			log.log(Level.WARNING, e.getClass().getSimpleName(), e);
			return EMPTY;
		}
	}

	/**
	 * Converts the bytes to a string. Any trailing blanks are removed. Embedded blanks are
	 * preserved.
	 * 
	 * @param bytes The bytes to be converted to a string
	 * @param fill true if trailing blanks are to be preserved, otherwise false
	 * @return The string
	 */
	public static String toString(final byte[] bytes, final boolean fill) {
		return toString(bytes, fill, true);
	}

    /**
     * Convert the month string to it's associated integer value.
     *
     * @param month
     *            The three letter month abbreviation
     * @return The mapped month number or zero
     */

    public static int toMonthNumber(String month) {
        try {
            // Case-sensitive: "JAN" gives 1, while "jan", null or anything else gives 0.
            MonthEnum monthEnum = MonthEnum.valueOf(month);
            return monthEnum.ordinal() + 1;
        }
        catch (Exception e) {
            return 0;
        }

    }

	/**
	 * Converts the bytes to a string. When displayonly is set, non-displayable characters are
	 * replaced with the current dot place-holder. Trailing blanks are removed unless fill is set.
	 * 
	 * @param bytes The bytes to be converted to a string
	 * @param fill true if trailing blanks are to be preserved, otherwise false
	 * @param displayonly true if non-displayable characters are to be replaced
	 * @return The string
	 */
	public static String toString(final byte[] bytes, final boolean fill, boolean displayonly) {
		try {
			int length = bytes.length;

			if (fill == false) {
				// Only trailing 64 bytes are trimmed here; NUL bytes stay.
				length--;

				while (length >= 0
						&& (bytes[length] == 64)) // Skip blanks
					length--; // at the end of the input

				length += 1; // Increment back to last non=space character
			}

			String ascii = new String(bytes, 0, length, "IBM1047"); //$NON-NLS-1$

			if (displayonly) {
				// The pattern test skips the per-byte scan when every character is one that the
				// bytes 0x40 to 0xFF decode to.
				boolean hasDots = !patternAllCharacters.matcher(ascii).matches();

				if (hasDots) {
					StringBuilder array = new StringBuilder(ascii);
					for (int i = 0; i < array.length(); i++) {
						// Bytes 0x80 and above are negative in Java, e.g. (byte) 0xC1 is -63, so
						// only 0x00 to 0x3F are replaced.
						if ((bytes[i] > -1) && (bytes[i] < 64)) {
							array.setCharAt(i, dot);
						}
					}
					ascii = array.toString();
				}
			}
			return ascii;
		}
		catch (UnsupportedEncodingException e) {
			log.log(Level.INFO, "", e);
			return HexUtil.getErrorText(e);
		}
	}

	public static String toDisplay(String text) {
		if (text == null) {
			return EMPTY;
		}
		else if (text.isEmpty()) {
			return text;
		}

		boolean hasDots = !patternAllCharacters.matcher(text).matches();

		if (hasDots) {
			StringBuilder array = new StringBuilder(text);
			try {
				byte[] bytes = text.getBytes("IBM1047");

				for (int i = 0; i < array.length(); i++) {
					if ((bytes[i] > -1) && (bytes[i] < 64)) {
						// NUL becomes a blank; other bytes below 0x40 become the dot.
						array.setCharAt(i, bytes[i] == 0 ? ' ' : dot);
					}
				}
				return array.toString();
			}
			catch (UnsupportedEncodingException e) {
				log.log(Level.INFO, e.getClass().getSimpleName(), e);
				return text;
			}
		}
		else {
			return text;
		}
	}

	public static String toUnSigned(byte[] bytes) throws TTHexUtilException {
		try {
			// Read as unsigned: {0xFF} gives "255" and an empty array gives "0".
			return new BigInteger(1, bytes).toString();
		}
		catch (NumberFormatException e) {
			log.log(Level.INFO, "", e);
			throw new TTHexUtilException("Invalid conversion to unsigned integer");
		}
	}

	private static void formatHex(Formatter fmt, byte[] bytes, int offset, int length) {
		int end = offset + length;

		if (end > bytes.length) {
			end = bytes.length;
		}

		for (int i = offset; i < end; i++) {
			fmt.format("%02X", bytes[i]);
		}
	}

	public static String getMatchesCharacters() {
		return matchescharacters;
	}

	public static String getMatchesAllCharacters() {
		return matchesallcharacters;
	}

	/**
	 * @param fancy true for the fancy dot, false for the plain dot
	 * @return the dot now in use
	 */
	public static char setDot(boolean fancy) {
		dot = fancy ? FANCYDOT : PLAINDOT;
		return dot;
	}

	public static char getDot() {
		return dot;
	}
}
