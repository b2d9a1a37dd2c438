package com.ca.testingtools.common;

/**
 * Exception thrown by  the messages when the login panel has been cancelled.<br/>
 *
 */
public class TTLoginCancelledException extends TTException
{

	/** Copyright mark */
	static final String cacopyright = "Copyright © 2011 Example Corp";
	
	/**
	 * Declares no constructors, so only the implicit no-argument constructor exists and instances
	 * carry no message.
	 */
	private static final long serialVersionUID = -8617333695334304698L;


}
