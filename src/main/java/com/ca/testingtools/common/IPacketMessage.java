package com.ca.testingtools.common;

/**
 * Client (CVMI) and server (CVMO) message ids overlap: 19, 20 and 29 appear in both sets. The
 * direction of the message decides which meaning applies.
 */
public interface IPacketMessage {
	final static String cacopyright = "Copyright (c) 2011 Example Corp";

	public final static short 
	// default Client messages. set by cvscclie
		CVMI_STRING = 29,
		CVMI_SIGNON = 35,
		CVMI_SERVER_REQUEST = 37,

	// Client messages, used for sending to attached executable
		CVMI_FILEPUT = 19,
		CVMI_FILEGET = 20,
		CVMI_FILEDEL = 21,
		CVMI_LOAD_PROTSYM = 0x21, // 33 decimal
	// server messages, all live here
		CVMO_STATUS = 18,
		CVMO_MOREMSGS = 19,
		CVMO_FILEREC = 20,
		CVMO_DOWNLD = 25,
		CVMO_PRTSM = 28,
		CVMO_RMBR = 30,
		CVMO_STRING = 29,
		CVMO_SERVER_RESP = 39;

	// message looks
	final static int
		messageSizePosition = 0,
		messageSequencePosition = 4,
		messageIDPosition = 6,
		messageSubIDPosition = 8,
		messageVardataPosition = 10;

	// Data item types
	public final static byte UNKNOWN_FLAG= 0x00;
	public final static byte TYPE_SYMBOLIC= 0x01;
	public final static byte TYPE_KEYWORD= 0x02;
	public final static byte TYPE_CHAR_CONST= 0x03;
	public final static byte TYPE_HEX_CONST= 0x04;
	public final static byte TYPE_PACKED_CONST= 0x05;
	public final static byte TYPE_HALFWORD= 0x06;
	public final static byte TYPE_FULLWORD= 0x07;
	public final static byte TYPE_FIGURATIVE= 0x08;
	/**
	 * Indexed by the type byte. UNKNOWN_FLAG (0) stays 0.
	 */
	public final static byte[] TYPES=initTypes();

	public final static byte POINTER24_FLAG= 0x01;
	public final static byte POINTER31_FLAG= 0x02;
	public final static byte FORWARD_FLAG= 0x03;
	public final static byte BACKWARD_FLAG= 0x04;

	final static String ASM="ASM";
	final static String COBOL="COBOL";
	final static String PL_I="PL/I";


	/**
	 * The array has length 9 so that indexes 0 to 8 are valid. Each type maps to its own number,
	 * and a type byte above 8 would be out of range.
	 */
	static byte[] initTypes(){
		byte[] types = new byte[9];
		types[TYPE_SYMBOLIC]=TYPE_SYMBOLIC;
		types[TYPE_KEYWORD]=TYPE_KEYWORD;
		types[TYPE_CHAR_CONST]=TYPE_CHAR_CONST;
		types[TYPE_HEX_CONST]=TYPE_HEX_CONST;
		types[TYPE_PACKED_CONST]=TYPE_PACKED_CONST;
		types[TYPE_HALFWORD]=TYPE_HALFWORD;
		types[TYPE_FULLWORD]=TYPE_FULLWORD;
		types[TYPE_FIGURATIVE]=TYPE_FIGURATIVE;
		return types;
	}

	/*
	 * Retrieves a Java representation from the packet message.
	 */
	public Object getObject();


	/**
	 * Retrieves the message identifier from the packet message.
	 */
	public short getMessageID();

	/**
	 * Retrieves the sub message identifier from the packet message.
	 */
	public short getSubmessageID();

	/**
	 * Retrieves the sequence number from packet message.
	 */
	public int getSequencenumber();

	/**
	 * Sets the sequence number of the message.
	 *
	 * @param sequenceNumber the new sequence number
	 */ 
	public void setSequencenumber(int sequenceNumber, boolean seqnumberOfTerminationMessage);

	/**
	 * Sets the sequence number of the message.
	 *
	 * @param sequenceNumber the new sequence number
	 */
	public void setSequencenumber(int sequenceNumber);
	public void setSequencenumber(Object sequenceNumber);

	/**
	 * Sets the submessage identification of the message.
	 */
	public void setSubmessageID(short submessageID) throws TTException;
	public void setSubmessageID(Object submessageID) throws TTException;

	/*
	 * sets the message data
	 */
	public void setObject(Object object);
	/**
	 * Retrieves the size from the packet message.
	 */			
	public int getSize();

}
