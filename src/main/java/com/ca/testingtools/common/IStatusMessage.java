package com.ca.testingtools.common;

/**
 * The status of an operation: a status code, the request it answers and its messages.
 */
public interface IStatusMessage {

	/**
	 * Appends to the messages already held, so a message given at construction stays first.
	 */
	public void addMessage(String newMessage);

	public void addMessages(String[] newMessages);

	public String getMessage();

	public String getMessage(boolean compress);

	public String getMessage(int messagenumber);

	public String[] getMessages();

	/**
	 * The number of the request this status answers. It travels in the buffer with the status and
	 * the messages.
	 */
	public int getRequestseqno();

	public short getStatus();

	public void logStatus();

	public void logStatus(Exception e);

	public void logStatus(String caller, Exception e);

	public void setMessage(String newMessage);

	public void setMessages(String[] newMessages);

	public void setMessages(Throwable e);

	public void setRequestseqno(int requestseqno);

	public void setStatus(short newStatus);
}
