package com.ca.testingtools.common;

/**
 * Exception thrown by any HexUtil component. <BR/>
 * The errorMessage attribute contains a formatted representation of the error.
 *
 * @see PacketMessage
 *
 *
 *
 */

public class TTHexUtilException extends TTException
{
	/**
	 * Uses the same value as TTException; each class has its own serialization identity, so the
	 * shared number causes no clash.
	 */
	private static final long serialVersionUID = -1572520214450677768L;

	/** Copyright mark */
	static String cacopyright = "Copyright © 2011 Example Corp";

	/**
	 * Constructor for TTHexUtilException.
	 */
	public TTHexUtilException()
	{
	}

	/**
	 * Constructor for TTHexUtilException.
	 *
	 * @param string
	 *            error message of exception
	 */
	public TTHexUtilException(String string)
	{
		super(string);
	}

	/**
	 * Constructor for TTHexUtilException.
	 *
	 * @param string
	 *            error message
	 * @param cause Exception to be wrapped
	 */
	public TTHexUtilException(String string, Throwable cause)
	{
		// Message and cause are both kept, so getReasonCode() can fall back to the cause's error
		// text.
		super(string,cause);
	}

	/**
	 * Constructor for TTHexUtilException.
	 *
	 * @param cause
	 *            Exception being wrapped
	 */
	public TTHexUtilException(Throwable cause)
	{
	        // With only a cause, the Throwable message becomes the cause's toString() text.
	        super(cause);
	}

}
