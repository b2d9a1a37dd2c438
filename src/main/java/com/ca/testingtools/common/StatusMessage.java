package com.ca.testingtools.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * Provides status information about an operation.
 *
 */
public class StatusMessage extends PacketMessage implements IPacketMessage, IStatusMessage
{
	static String cacopyright = "Copyright © 2011 Example Corp"; //$NON-NLS-1$

	/**
	 * Prefix for stack trace, contained in status message, which follows this identifying string
	 */
	public static final String DELIMIT_STACK_TRACE = "<<-- STACK_TRACE -->>"; //$NON-NLS-1$

	protected static String linefeed = System.getProperty("line.separator"); //$NON-NLS-1$

	private static final String STATUS_FORMAT = "RequestorID:%1$d %2$s"; //$NON-NLS-1$
	private static final String STATUS_FORMAT_NOREQESTOR = "%2$s"; //$NON-NLS-1$

	/** Lowest reason code value */
	public final static short BASE_REASON_CODE = 1000;

	public final static short SECURITY_FAIL = BASE_REASON_CODE + 0;

	private static final String[] reasons =
	{
		"SECURITY_FAIL", //$NON-NLS-1$
	};

	/** extra text following the messages */
	protected String extraText = ""; //$NON-NLS-1$
	/** messages */
	protected ArrayList<String> messages = new ArrayList<String>();;
	/** sequence number used for matching request and responses */
	protected int requestseqno = 0;

	/** Reason code */
	private short reasonCode = 0;

	/**
	 * Constructor for a just created message
	 *
	 */
	public StatusMessage()
	{
	}

	/**
	 * Constructor from a byte stream created by the server
	 *
	 * @param b
	 *          buffer to be used in constructing
	 * @throws Exception if the buffer is an invalid message
	 */
	public StatusMessage(ByteBuffer b) throws Exception
	{
		this();
		this.extractMessage(b);
	}

	/**
	 * Construct a new message with a specific status and initial message
	 *
	 * @param status
	 *          status to use
	 * @param message
	 *          message to use
	 */
	public StatusMessage(short status, String message)
	{
		this();
		this.setStatus(status);
		this.setMessage(message);
	}

	/**
	 * Constructor from Throwable/Exception
	 *
	 * @param e
	 *          Exception
	 */
	public StatusMessage(Throwable e)
	{
		this();
		this.setStatus((short) 16);
		this.setMessages(e);
	}

	/**
	 * Add a single message to the end of the list of status messages
	 *
	 * @param newMessage
	 *          add new message text
	 */
	@Override
	public void addMessage(String newMessage)
	{
		String[] nm = new String[1];
		nm[0] = newMessage;
		this.addMessages(nm);
	}

	/**
	 * Add a array of messages to the list of already set alert messages
	 *
	 * @param newMessages
	 *          additional messages to this status object
	 */
	@Override
	public void addMessages(String[] newMessages)
	{
		// $JL-NULL$
		if (newMessages != null)
		{
			for (String x : newMessages)
			{
				if (x != null)
				{
					x = x.replace((char) 0, ' ');
					String[] moreMessages = x.split(StatusMessage.linefeed);
					for (String y : moreMessages)
					{
						this.messages.add(HexUtil.rightTrim(y));
					}
				}
			}

			// mark trailing blank lines for removal
			boolean foundNull = false;
			for (int ix = this.messages.size() - 1; ix > 0; ix--)
			{
				String item = this.messages.get(ix);
				// $JL-NULL$
				if (item == null || item.length() == 0)
				{
					this.messages.set(ix, null);
					// $JL-NULL$
					foundNull = true;
				}
				else
				{
					break;
				}
			}

			// remove null entries from array list
			if (foundNull)
			{
				Iterator<String> iter = this.messages.iterator();
				while (iter.hasNext())
				{
					String x = iter.next();
					// $JL-NULL$
					if (x == null)
					{
						iter.remove();
					}
				}
			}

		}
	}

	/**
	 * Get any extra text sent with the messages.
	 *
	 * @return the extraText
	 */
	public String getExtraText()
	{
		return this.extraText;
	}

	/**
	 * Returns all non-blank messages joined by line separators.
	 *
	 * @return the consolidated message string
	 */
	@Override
	public String getMessage()
	{
		return this.getMessage(true);
	}

	/**
	 * Returns a consolidation of the messages as a single string to be displayed to the user.
	 *
	 * @param compress
	 *          when true, blank lines are eliminated else they remain
	 * @return the message string
	 */
	@Override
	public String getMessage(boolean compress)
	{
		StringBuilder rc = new StringBuilder(""); //$NON-NLS-1$
		int deleteix = 0;
		for (String message : this.messages)
		{
			if (compress && message.length() == 0)
			{
				continue;
			}
			rc.append(message);
			deleteix = rc.length();
			rc.append(StatusMessage.linefeed);
		}
		rc.setLength(deleteix);
		return rc.toString();
	}

	/**
	 * Retrieves the specified status message or return empty string ( not null ) when not found
	 *
	 * @param messagenumber
	 *          number of message to extract ( where first message is zero ). If the message is found
	 *          then it is return unaltered. When not found return EMPTY string not null
	 *
	 * @return message string ( which can be empty )
	 */
	@Override
	public String getMessage(int messagenumber)
	{
		try
		{
			return this.messages.get(messagenumber);
		}
		catch (java.lang.IndexOutOfBoundsException ex)
		{
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Returns an array of message strings
	 */
	@Override
	public String[] getMessages()
	{
		return this.messages.toArray(new String[this.messages.size()]);
	}

	/**
	 * Get reason code
	 * @return the reason code
	 */
	public short getReasonCode()
	{
		return this.reasonCode;
	}

	/**
	 * Get text corresponding to the reason code
	 * @return the reason code or blank
	 */
	public String getReasonText()
	{
		short rc = (short)(this.reasonCode-BASE_REASON_CODE);
		return rc >= 0 && rc<this.reasons.length?this.reasons[rc]:""; //$NON-NLS-1$
	}

	/**
	 * Get reference request sequence no matching
	 *
	 * @return the requestseqno
	 */
	@Override
	public int getRequestseqno()
	{
		return this.requestseqno;
	}

	/**
	 * Returns the current status
	 *
	 * @return current status
	 */
	@Override
	public short getStatus()
	{
		return this.getSubmessageID();
	}

	/**
	 * Log the current status and messages.
	 */
	@Override
	public void logStatus()
	{
		this.logStatus(null, null);
	}

	/**
	 * Log the current status and any message and exception information
	 *
	 *
	 * @param e
	 *          the exception that was thrown
	 *          @see #logStatus(String,Exception)
	 */
	@Override
	public void logStatus(Exception e)
	{
		this.logStatus(null, e);
	}

	/**
	 * Log the current status together with any caller and exception information. Status below 4 is
	 * logged as INFO, below 8 as WARNING, otherwise as SEVERE. The exception is only logged for a
	 * status above 7.
	 *
	 * @see java.util.logging.Level
	 * @param caller
	 *          information about the calling code or method e.g. <code>"getAlerts"</code>
	 * @param e
	 *          the exception that was thrown or null
	 */

	@Override
	public void logStatus(String caller, Exception e)
	{
		int status = this.getStatus();
		Level level;
		if (status < 4)
		{
			level = Level.INFO;
		}
		else if (status < 8)
		{
			level = Level.WARNING;
		}
		else
		{
			level = Level.SEVERE;
		}
		if (caller != null)
		{
			log.log(level, caller);
		}
		log.log(level, "Status:{0} Message #: {1} {2}", new Object[] //$NON-NLS-1$
		{
			status, this.sequencenumber, this.getMessage()
		});
		if (e != null && this.getStatus() > 7)
		{
			log.log(level, "", e); //$NON-NLS-1$
		}
	}

	/**
	 * Sets any extra text sent with the fail message.
	 *
	 * @param extraText
	 *          the extraText to set
	 */
	public void setExtraText(String extraText)
	{
		this.extraText = extraText;
	}

	/**
	 * Update message and clear previous messages
	 *
	 * @param newMessage
	 *          single message to be set
	 */
	@Override
	public void setMessage(String newMessage)
	{
		String[] nm = new String[1];
		nm[0] = newMessage;
		this.setMessages(nm);
	}

	/**
	 * Set message and clear last diagnoses
	 *
	 * @param newMessages
	 *          set messages
	 */
	@Override
	public void setMessages(String[] newMessages)
	{
		this.messages.clear();
		this.addMessages(newMessages);
	}

	/**
	 * Sets the associated exception message from an exception. In addition, the nested exception
	 * stack-trace is appended in the style of a secondary messages introduced by the special marker
	 * {@link #DELIMIT_STACK_TRACE}
	 *
	 * @param e
	 *          exception source
	 */
	@Override
	public void setMessages(Throwable e)
	{
		this.setMessages(new String[]
		{
			HexUtil.getErrorText(e),
			StatusMessage.DELIMIT_STACK_TRACE,
		});
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		String content = writer.toString();
		ArrayList<String> stacktrace = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new StringReader(content));
		try
		{
			String line = reader.readLine();
			while (line != null)
			{
				stacktrace.add(line);
				line = reader.readLine();
			}
		}
		catch (IOException ex)
		{
			// ignore
		}
		this.addMessages(stacktrace.toArray(new String[stacktrace.size()]));
	}

	/**
	 * Set the reason code, or zero when it is below BASE_REASON_CODE
	 *
	 * @param reasonCode
	 *          the reason code to set
	 */
	public void setReasonCode(short reasonCode)
	{
		this.reasonCode = reasonCode<StatusMessage.BASE_REASON_CODE?0:reasonCode;
	}

	/**
	 * Update request sequence no used<br/>
	 * sequence nos. are unsigned.
	 *
	 * @param requestseqno
	 *          the requestseqno to set
	 */
	@Override
	public void setRequestseqno(int requestseqno)
	{
		this.requestseqno = requestseqno;
	}

	/**
	 * Sets the current status
	 *
	 * @param newStatus
	 *          new status to be used
	 */
	@Override
	public void setStatus(short newStatus)
	{
		try
		{
			this.setSubmessageID(newStatus);
		}
		catch (TTException e)
		{
			;// ignored
		}
	}

	/**
	 * Returns the default type of the object.
	 *
	 * @return status
	 */
	@Override
	protected short _defaultID()
	{
		return CVMO_STATUS;
	}

	/**
	 * Extracts the message fields from the buffer
	 *
	 * @param b
	 *          buffer to be used in constructing
	 * @throws Exception if the buffer is an invalid message
	 */
	@Override
	protected void _extractMessage(ByteBuffer b) throws Exception
	{

		this.requestseqno = Numbers.getUShort(this.buffer.getShort());
		this.setReasonCode(this.buffer.getShort());
		int extentlen = this.buffer.getInt();
		// clamp the length to the bytes actually available
		if (extentlen > this.buffer.remaining())
		{
			extentlen = this.buffer.remaining();
		}
		byte[] txtext = new byte[extentlen];
		this.buffer.get(txtext);
		try
		{
			String items = new String(txtext, "IBM1047"); //$NON-NLS-1$
			this.setMessages(items.split("\u0000")); //$NON-NLS-1$
			extentlen = this.buffer.remaining();
			if (extentlen > 0)
			{
				txtext = new byte[extentlen];
				this.buffer.get(txtext);
				this.extraText = new String(txtext, "IBM1047").replace((char) 0, ' '); //$NON-NLS-1$
				this.extraText = HexUtil.rightTrim(this.extraText);
			}
		}
		catch (UnsupportedEncodingException e)
		{
			log.log(Level.INFO, "", e); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the size of the message when formed as byte buffer (inclusive of all headers and all
	 * dialog messages )
	 *
	 * @return size of the message.
	 */
	@SuppressWarnings("PMD.OnlyOneReturn")
	@Override
	protected int _getMessageSize()
	{
		int rc = 8 + this.extraText.length();
		if (this.messages != null)
		{
			for (String x : this.messages)
			{
				rc += x.length() + 1;
			}
		}
		return rc;
	}

	/**
	 * Returns a string form of the first status message.
	 *
	 * @return first message, or "No message" when no messages exist.
	 */
	@Override
	protected String _toString()
	{
		return String.format(this.requestseqno == 0 ? StatusMessage.STATUS_FORMAT_NOREQESTOR : StatusMessage.STATUS_FORMAT, this.requestseqno, this.messages.size() > 0 ? this.messages.get(0)
				: "No message"); //$NON-NLS-1$
	}

	/**
	 * Writes the request sequence number, reason code, messages and extra text into the packet
	 * buffer.
	 * @throws Exception
	 *           when an illegal value is provided
	 */
	@Override
	protected void buildMessage() throws Exception
	{
		int payloadlen = 0;
		for (String message : this.messages)
		{
			payloadlen += message.length() + 1;
		}
		this.buffer.putShort(Numbers.putUShort(this.requestseqno));
		this.buffer.putShort(this.reasonCode);
		this.buffer.putInt(payloadlen);
		byte nullterp = 0;
		for (String x : this.messages)
		{
			this.buffer.put(x.getBytes("IBM1047")); //$NON-NLS-1$
			this.buffer.put(nullterp);
		}
		if (this.extraText.length() != 0)
		{
			this.buffer.put(this.extraText.getBytes("IBM1047")); //$NON-NLS-1$
		}
	}

}
