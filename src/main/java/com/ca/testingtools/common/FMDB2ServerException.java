/*
 * Checked exception that carries a message, a cause, or both. Each constructor only forwards its
 * arguments to Exception.
 */
package com.ca.testingtools.common;

public class FMDB2ServerException extends Exception {
	static final String cacopyright="Copyright © 2013 CA";
	private static final long serialVersionUID = 5350328791380960472L;

	public FMDB2ServerException(String msg) {
		super(msg);
	}
	
	public FMDB2ServerException(String msg, Throwable t) {
		super(msg,t);
	}
	
	public FMDB2ServerException(Throwable t) {
		super(t);
	}

}
