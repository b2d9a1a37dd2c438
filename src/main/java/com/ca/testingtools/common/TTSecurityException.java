package com.ca.testingtools.common;

/**
 * Exception thrown by any security controls <br/>
 * The errorMessage attribute contains a formatted representation of the error.
 *
 * @see PacketMessage
 *
 */
public class TTSecurityException extends TTException
{
	/** Copyright mark */
	static final String cacopyright = "Copyright © 2011 Example Corp";
	
	private static final long serialVersionUID = 5839465506298728612L;

	/**
	 * Constructor retaining the cause of the security issue.
	 * @param e exception causing the security issue
	 */
	public TTSecurityException(Exception e)
	{
		// The cause is retained, so getReasonCode() can derive text from it.
		super(e);
	}

	/**
	 * Constructor not retaining any cause
	 */
	public TTSecurityException()
	{
		super();
	}

	/**
	 * Constructor using a reported error
	 * @param e error causing the issue
	 */
	public TTSecurityException(Error e)
	{
		// A separate Error overload lets errors as well as exceptions be kept as the cause; both
		// reach the Throwable constructor.
		super(e);
	}
}
