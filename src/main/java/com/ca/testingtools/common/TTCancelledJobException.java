package com.ca.testingtools.common;

import java.util.logging.Logger;

/**
 * Exception thrown by the reply mechanism when a job is cancelled.
 *
 *
 */
public class TTCancelledJobException extends TTException
{

	private static final long serialVersionUID = -7425454261802257064L;

	final static String cacopyright = "Copyright © 2012 Example Corp"; //$NON-NLS-1$

	/**
	 * Instance field, so every exception object creates its own logger reference; it is transient
	 * because a Logger cannot be serialized.
	 */
	transient Logger log = Logger.getLogger(this.getClass().getName());

}
