package com.ca.testingtools.common;

/**
 * This common standard exception type helps to ensure proper display of messages generated at the
 * Server.<BR/>
 * The errorMessage attribute contains a formatted representation of the error.
 *
 * @see PacketMessage
 *
 *
 */
public class TTException extends Exception
{

	/** Copyright mark */
	static String cacopyright = "Copyright © 2011 Example Corp";

	private static final long serialVersionUID = -1572520214450677768L;

	/** The error message */
	private String errorMessage;

	/** The error level */
	private int errorLevel = 0;

	/** The short alphanumerical error or reason code */
	private String reasonCode;

	/**
	 * Constructor for TTException.
	 */
	public TTException()
	{
	}

	/**
	 * Constructor for TTException.
	 *
	 * @param string
	 *            error message of exception
	 */
	public TTException(String string)
	{
		super(string);
	}

	/**
	 * Constructor of exception which sets the message and stores the original exception under the
	 * {@link Throwable#getCause()} property.
	 *
	 * @param string
	 *            the message string
	 * @param cause
	 *            original exception permitted to be null
	 */
	public TTException(String string, Throwable cause)
	{
		super(string, cause);
	}

	/**
	 * Constructor for TTException.
	 *
	 * @param cause
	 *            original exception
	 */
	public TTException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * Constructs the error exception from an error response message.
	 *
	 * @param xmlMessage
	 *            message containing response
	 */
	public TTException(XMLRequest xmlMessage)
	{
		// The XML error message becomes both the Throwable message and errorMessage, so
		// getMessage() and getErrorMessage() agree for this constructor.
		this(xmlMessage.getErrorMessage());
		this.errorMessage = xmlMessage.getErrorMessage();
		this.errorLevel = xmlMessage.getErrorLevel();
		this.reasonCode = xmlMessage.getReasonCode();
	}

	/**
	 * Gets the error message. When none was set, it is built from this exception.
	 *
	 * @return Returns the error message.
	 */
	public String getErrorMessage()
	{
		if (this.errorMessage == null)
		{
			// Built lazily on first call and then cached, so later changes to this exception do
			// not refresh the text unless setErrorMessage is called.
			this.errorMessage = HexUtil.getErrorText(this, true);
		}
		return this.errorMessage;
	}

	/**
	 * Sets the error message.
	 *
	 * @param errorMessage
	 *            The errorMessage to set.
	 */
	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/**
	 * Gets the error level.
	 *
	 * @return Returns the error level.
	 */
	public int getErrorLevel()
	{
		return this.errorLevel;
	}

	/**
	 * Sets the error level.
	 *
	 * @param errorLevel
	 *            The error level to set.
	 */
	public void setErrorLevel(int errorLevel)
	{
		this.errorLevel = errorLevel;
	}

	/**
	 * Gets the reason code. When none was set, it is built from the cause, if any.
	 *
	 * @return the reason code
	 */
	public String getReasonCode()
	{
		// Null and empty are both treated as unset; with no cause the null or empty value is
		// returned unchanged.
		if (this.reasonCode == null || this.reasonCode.isEmpty())
		{
			Throwable cause = this.getCause();
			if (cause != null)
			{
				// The cause's error text is cached as the reason code, so a later call returns it
				// even though it is descriptive text rather than a short code.
				this.reasonCode = HexUtil.getErrorText(cause, true);
			}
		}
		return this.reasonCode;
	}

	/**
	 * Sets the reason code.
	 *
	 * @param reasonCode
	 *            the reasonCode to set
	 */
	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}

	/**
	 * Returns the cause of this exception.
	 *
	 * @see java.lang.Throwable#getCause()
	 *
	 * @return the cause of this exception or null if not present
	 */
	@Override
	public Throwable getCause()
	{
		// Delegates unchanged; overriding it only restates the contract that null means no cause.
		return super.getCause();
	}

}
