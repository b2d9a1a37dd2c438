package com.ca.testingtools.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * This class produces log messages, using a single line format.
 * 
 * It is also able to print the following items
 * <table border="1" cellspacing="0" cellpadding="3">
 * <tr>
 * <td>XMLDocument</td>
 * <td>an XML document</td>
 * </tr>
 * <tr>
 * <td>byte[]</td>
 * <td>a string of bytes. It is printed as a hex dump</td>
 * </tr>
 * </table>
 * <p>
 * Additional output options are controlled by system properties
 * <table border="1" cellspacing="0" cellpadding="3">
 * <tr>
 * <th>Property Name</th>
 * <th>Default</th>
 * <th>Description</th>
 * </tr>
 * 
 * <tr>
 * <td>com.ca.testingtools.common.formatter.maxmsglength</td>
 * <td>2048</td>
 * <td>Maximum length of a printed XML document or byte string. A value of 0
 * means no limit.</td>
 * </tr>
 * </table>
 * 
 */
public class TTSimpleFormatter extends Formatter
		{
		static final String	cacopyright	= "Copyright \u00a9 2011 Example Corp";

		protected static final String	FULL_TIME_FORMAT			= "yyyy'/'MM'/'dd HH:mm:ss";
		/**
		 * SimpleDateFormat is not thread safe, and this instance is shared by every formatter, so
		 * format uses it only while holding its lock.
		 */
		protected static final DateFormat dflocaltime				= new SimpleDateFormat(FULL_TIME_FORMAT);

		protected static final String	LF							= System.getProperty("line.separator");
		protected static final String	SOURCE						= ">" + "<";
		protected static final String	REPLACEMENT					= ">" + LF + "<";
		protected static final String	padding;
		private static int				MAXMSG;

		/**
		 * Runs once per class load, so the property is read only at startup; changing it later has
		 * no effect.
		 */
		static
				{
				// Create a standard string of blanks
				char[] c = new char[80];
				Arrays.fill(c, ' ');
				padding = new String(c);
				// Unset gives 0x800 (2048) characters; 0 means unlimited and maps to
				// Integer.MAX_VALUE; any other value, negative included, is used as given.
				Integer temp = Integer.getInteger("com.ca.testingtools.common.formatter.maxmsglength");
				if (temp == null)
						MAXMSG = 0x800;
				else if (temp == 0)
					MAXMSG = Integer.MAX_VALUE;
				else
					MAXMSG = temp;
				}

		@Override
		public String format(LogRecord logRecord)
				{
				StringBuilder sb = new StringBuilder();
				synchronized (dflocaltime)
						{
						sb.append(dflocaltime.format(logRecord.getMillis()));
						}
				sb.append(' ');
				// Only the first letter of the localized level name is shown, such as "S" for
				// SEVERE in English.
				sb.append(logRecord.getLevel().getLocalizedName().charAt(0));
				sb.append(": ");
				sb.append(this.formatMessage(logRecord));
				int length = sb.length();
				// Pads the first line to column 79 so the " <=" source marker lines up. A
				// 60-character prefix gets 19 blanks, and anything of 79 or more gets none. The
				// pad never exceeds the 80-blank string.
				if (length < 79)
						sb.append(padding.substring(0, 79 - length));
				sb.append(" <=");

				// Show Class name and Method name
				if (logRecord.getSourceClassName() != null)
						sb.append(logRecord.getSourceClassName());
				else
						sb.append(logRecord.getLoggerName());
				if (logRecord.getSourceMethodName() != null)
						{
						sb.append(' ');
						sb.append(logRecord.getSourceMethodName());
						}
				// Terminate first line
				sb.append(LF);
				// If we have an exception, add its stack trace
				if (logRecord.getThrown() != null)
						{
						// A failure while printing the stack trace is swallowed, so the header
						// line is still returned.
						try
								{
								StringWriter sw = new StringWriter();
								PrintWriter pw = new PrintWriter(sw);
								logRecord.getThrown().printStackTrace(pw);
								pw.close();
								sb.append(sw.toString());
								}
						catch (Exception ex)
								{
								}
						}
				return sb.toString();
				}

		/**
		 * Format the message with parameter substitutions, according to
		 * {@link java.text.MessageFormat MessageFormat}
		 * <ul>
		 * <li>If the message contains parameter substitution values of equal to
		 * a single XMLDocument
		 * <li>If the message parameter is a byte[]
		 * </ul>
		 * print those items as a hexdump, and/or a formatted XML document
		 * Otherwise, call the super class formatMessage.
		 * 
		 * @param logRecord
		 *            the log record to be formatted
		 * @return localized and formatted log message string.
		 */
		@Override
		public synchronized String formatMessage(LogRecord logRecord)
				{
				Object[] params = logRecord.getParameters();
				// Special rendering applies only when there is exactly one parameter; any other
				// count falls back to MessageFormat substitution.
				if (params != null && params.length == 1)
						{
						if (params[0] instanceof byte[])
								return this.formatBytes(logRecord);
						if (params[0] instanceof XMLDocument)
								return this.formatXML(logRecord);
						}
				return super.formatMessage(logRecord);
				}

		/**
		 * Extract the XML Document from the log record and return it formatted
		 * 
		 * @param logRecord
		 *            the log record to be formatted
		 * @return a formatted XML document
		 */
		private String formatXML(LogRecord logRecord)
				{

				StringWriter sb = new StringWriter(0x1000);
				String message = logRecord.getMessage();
				// Throws NullPointerException when the record has no message text; a blank message
				// is simply left out.
				if (message.trim().length() != 0)
						{
						sb.append(message);
						sb.append(LF);
						}
				XMLDocument xml = (XMLDocument) logRecord.getParameters()[0];
				try
						{
						// The document is written to a temporary file because its text is only
						// reachable through toFile.
						File tempFile = File.createTempFile("CAVH", ".xml");

						xml.toFile(tempFile.getAbsolutePath(), true);
						long lenrec = tempFile.length();
						// The cap counts bytes in the file, not characters, so multi-byte text can
						// be cut mid-character. With the default cap, a 5000-byte file shows 2048
						// bytes plus the truncation note.
						int len = (int) Math.min(lenrec, MAXMSG);
						String truncation = "";
						if (len < lenrec)
								truncation =String.format("\nText truncated to %d characters\n", MAXMSG);
						byte[] pText = new byte[len];
						InputStream in = new FileInputStream(tempFile);
						// One read call may return fewer than len bytes; any unread tail stays as
						// zero bytes.
						in.read(pText);
						in.close();
						// This line is reached only when no exception occurs, so the temporary
						// file is left behind after a failure.
						tempFile.delete();

						// The bytes are decoded as UTF-8, the encoding toFile writes.
						sb.append(new String(pText, StandardCharsets.UTF_8));
						sb.append(truncation);
						}
				catch (Exception e)
						{
						message = HexUtil.getErrorText(e);
						sb.append(message);
						}
				return sb.toString();
				}

		private String formatBytes(LogRecord logRecord)
				{
				// Definite hex dump, use the standard hex dump formatter
				byte[] text = (byte[]) logRecord.getParameters()[0];
				// 0x20 and MAXMSG are passed to HexUtil.toHexDump together with the record's
				// message.
				return HexUtil.toHexDump(text, logRecord.getMessage(), 0x20, MAXMSG);
				}
		}
