/*
 * Encodes and decodes binary messages that start with a 10-byte header: a 4-byte total size, a
 * 2-byte sequence number, a 2-byte message ID and a 2-byte sub-message ID. Subclasses supply the
 * type ID, a body size estimate, body writing, body reading and text form through the abstract
 * methods. getBuffer runs header setup, then the subclass body write, then a size patch and trim,
 * and returns the finished buffer. extractMessage reads the header, rejects IDs the class does not
 * accept, and passes the buffer, positioned at the body, to the subclass.
 */
package com.ca.testingtools.common;

import java.nio.ByteBuffer;
import java.util.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A packet message with a 10-byte header (size, sequence number, message ID, sub-message ID)
 * 
 */
public abstract class PacketMessage implements IPacketMessage {

	final static String cacopyright = "Copyright © 2011 CA";
	
	/**
	 * Logger named after the concrete subclass, not this base class.
	 */
	Logger log = Logger.getLogger(this.getClass().getName());
	
	protected boolean disposed = false;
	
	protected ByteBuffer buffer = null;
	
	protected short messageID = 0;
	protected short submessageID = 0;
	protected int sequencenumber = 0;
	/**
	 * Offset where the body begins; set by extractMessage once the header has been read.
	 */
	protected int vardata = 0; // position of variable data
	protected Object object;

	private static final String mask = " %02X";

	protected static final int     HEADER_SIZE = 10;
	public static final String     EMPTY = "";
	public static byte[] EMPTY_8BYTES = new byte[8];

	/**
	 * _defaultID runs here before subclass field initializers, so its result must not depend on
	 * subclass instance fields.
	 */
	protected PacketMessage() {
		messageID = _defaultID();
	}

	/**
	 * Leaves messageID at 0; _initMessage replaces it with the default ID when the buffer is
	 * built.
	 */
	public PacketMessage(boolean nobuffer) {
	}
	
	public PacketMessage(ByteBuffer buffer) throws Exception {
		this();
		extractMessage(buffer);
	}

	/**
	 * Order matters: the header must exist before buildMessage appends the body, and the size can
	 * only be patched after it. The finally block drops the field, so each call builds a fresh
	 * buffer and the instance keeps no reference to the returned one.
	 */
	public ByteBuffer getBuffer() throws Exception {
		_initMessage(_getMessageSize() );
		buildMessage();
		_setMessage();
		try {
			return buffer;
		} finally {
			buffer = null;
		}
	}

	private void _initMessage(int size) {
		if (messageID== 0) messageID = _defaultID();
		// If buildMessage writes more than _getMessageSize bytes, a put throws
		// BufferOverflowException.
		buffer = ByteBuffer.allocate(size + HEADER_SIZE);
		buffer.position(0);
		// Size placeholder, overwritten in _setMessage.
		buffer.putInt(0);
		buffer.putShort(Numbers.putUShort(sequencenumber));
		buffer.putShort(messageID);
		buffer.putShort(submessageID);
	}

	private void _setMessage() {
		// Position now equals the header plus body bytes written; a 6-byte body gives a size of
		// 16.
		int position = buffer.position();
		buffer.putInt(0, position);
		// Trims an oversized allocation, for example 30 bytes allocated with 16 written, down to
		// exactly 16 bytes.
		if (buffer.remaining() != 0) {
			byte[] tempbuff = new byte[position];
			buffer.position(0);
			buffer.get(tempbuff);
			buffer = ByteBuffer.wrap(tempbuff);
		} 
		buffer.position(0);
		buffer.putShort(messageIDPosition, messageID);
		buffer.putShort(messageSubIDPosition, submessageID);
	}

	public Object getObject() {
		return object;
	}
	
	public short getMessageID() {
		return messageID;
	}

	public PacketMessage extractMessage(ByteBuffer newbuffer) throws Exception {
		buffer = newbuffer.position(0);
		// Keeps the raw received buffer so getObject can return it.
		object = buffer;
		buffer.position(0);
		buffer.getInt(); // toss out the size
		sequencenumber = Numbers.getUShort(buffer.getShort());

		// Throws TTException when the ID fails _checkID, so another message type is rejected
		// before the body is parsed.
		setMessageID(buffer.getShort());

		submessageID = buffer.getShort();
		vardata = buffer.position();
		_extractMessage(buffer);
		return this;
	}

	protected abstract void _extractMessage(ByteBuffer buffer) throws Exception; 

	protected abstract void buildMessage() throws Exception;

	public short getSubmessageID() {
		return submessageID;
	}

	protected abstract String _toString();

	/**
	 * When the subclass returns null, the whole backing array is dumped as hex, giving for example
	 * "Name[5:0]  0A 00".
	 */
	public String toString() {
		String strval = _toString();
		if (strval == null) {
			if (buffer != null) {
				Formatter fmt = new Formatter();
				for (byte b : buffer.array())
					fmt.format(mask, b);
				strval = fmt.toString();
			} else
				strval = EMPTY;
		}
		return String.format("%s[%d:%d] %s", this.getClass().getSimpleName(),
				messageID, submessageID, strval);
	}

	/**
	 * Reads the ID without decoding the message; the absolute get leaves the position unchanged,
	 * and null yields -1.
	 */
	public static short getMessageID(ByteBuffer message) {
		if (message == null)
			return -1;
		return message.getShort(messageIDPosition);
	}

	public int getSequencenumber() {
		return sequencenumber;
	}

	/**
	 * Zero means unset: after set(5), set(7) keeps 5, while set(7, true) gives 7.
	 */
	public void setSequencenumber(int sequencenumber, boolean force) {
		if (this.sequencenumber == 0 || force)
			this.sequencenumber = sequencenumber;
	}

	public void setSequencenumber(int sequencenumber) {
		setSequencenumber(sequencenumber, false);
	}

	/**
	 * Null input and text that cannot be parsed are ignored; parse failures are logged at INFO.
	 */
	public void setSequencenumber(Object sequencenumber) {

		if (sequencenumber == null)
			return;

		if (sequencenumber instanceof Number) {
			setSequencenumber(((Number) sequencenumber).intValue());
		} else {
			try {
				setSequencenumber(Integer.parseInt(sequencenumber.toString()));
			} catch (NumberFormatException ex) {
				log.log(Level.INFO, "", ex);
			}
		}
	}

	protected void setMessageID(short messageID) throws TTException {
		if (_checkID(messageID) )
			this.messageID = messageID;
		else
			throw new TTException(messageID + " is invalid Message ID");
	}

	/**
	 * By default only the subclass's own ID is accepted; overriding this widens what
	 * extractMessage allows.
	 */
	protected boolean _checkID(short messageId) {
		if (messageId == _defaultID()) 
			return true;	
		return false;
	}

	public void setSubmessageID(short submessageID) throws TTException {
		this.submessageID = submessageID;
	}

	/**
	 * Numbers are narrowed, so 70000 becomes 4464; text outside the short range is logged and
	 * ignored.
	 */
	public void setSubmessageID(Object submessageID) throws TTException {

		if (submessageID == null)
			return;

		if (submessageID instanceof Number) {
			setSubmessageID(((Number) submessageID).shortValue());
		} else {
			try {
				setSubmessageID(Short.parseShort(submessageID.toString()));
			} catch (NumberFormatException ex) {
				log.log(Level.INFO, "", ex);
			}
		}
	}
	public void setObject(Object obj) {
		object = obj;
	}

	public StatusMessage statusMessage(short status, String message) {
		return statusMessage(status, new String[] { message });
	}

	/**
	 * Copies this message's sequence number into the reply so the requester can match it.
	 */
	public StatusMessage statusMessage(short status, String[] messages) {
		StatusMessage msg = new StatusMessage();
		msg.setStatus(status);
		msg.setRequestseqno(getSequencenumber());
		msg.setMessages(messages);
		return msg;
	}

	protected abstract int _getMessageSize();
	
	/**
	 * @return the ID for the type of message extended classes represent
	 */
	protected abstract short _defaultID();

	public synchronized boolean isDisposed() {
		return disposed;
	}

	public synchronized void setDisposed(boolean disposed) {
		this.disposed = disposed;
	}

	/**
	 * The actual encoded length can be shorter after the trim in _setMessage.
	 */
	public int getSize() {
		return HEADER_SIZE + _getMessageSize();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + messageID;
		result = prime * result + sequencenumber;
		result = prime * result + submessageID;
		return result;
	}

	  @Override
	public boolean equals(Object obj) {
	    if (this == obj)
	      return true;
	    if (obj == null)
	      return false;
	    if (!(obj instanceof IPacketMessage))
	      return false;
	    IPacketMessage other = (IPacketMessage) obj;
	    if (messageID != other.getMessageID())
	      return false;
	    if (sequencenumber != other.getSequencenumber())
	      return false;
	    if (submessageID == other.getSubmessageID())
	    	return true;
	    return false;
	  }
	  
	protected byte[] getAvailable(ByteBuffer buffer) {
		return getAvailable(buffer, 20);
	}
		
	/**
	 * Reads from the current position and advances it; throws BufferUnderflowException if fewer
	 * than size bytes remain.
	 */
	protected byte[] getAvailable(ByteBuffer buffer, int size) {
		byte[] result = new byte[size];
		buffer.get(result);
		return result;
	}
	
	protected byte[] putAvailable() {
		return putAvailable(20);
	}
	
	/**
	 * Zero-filled block, 20 bytes by default.
	 */
	protected byte[] putAvailable(int size) {
		return new byte[size];
	}
}
