/*
 * Holds an ordered list of packet messages and converts it to and from one byte packet. The packet
 * has an 8-byte header (total length, message count), then each message's bytes, with 8 zero bytes
 * between consecutive messages. Subclasses supply buildMessage to decode one body and choose how
 * getArray renumbers. setArray(buffer, false) drops a trailing MoreMessage and appends the new
 * packet's messages, so several packets merge into one list. The error level, message and count
 * live here for subclasses to update.
 */
package com.ca.testingtools.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

abstract public class DSECT {
	

	static String cacopyright = "Copyright © 2011 CA";

	protected ArrayList<PacketMessage> packetmessages;

	/**
	 * Serves both as the header length (two ints) and as the gap between messages.
	 */
	protected static final int slackbytes=8;
	
	private static final byte[] slack=new byte[slackbytes];

	private int errorLevel=0;

	private String errorMessage="OK";

	protected int errorCount = 0;


	public DSECT() {
		packetmessages=new ArrayList<PacketMessage>();
	}

	/**
	 * Runtime failures while parsing are swallowed, leaving an empty or partly filled list.
	 */
	public DSECT(ByteBuffer buffer) {
		packetmessages=new ArrayList<PacketMessage>();
		try {
			setArray(buffer);
		} catch (Exception e) {
		}
	}

	/**
	 * Adds the message unless it is null or this exact instance is already present.
	 */
	public void addMessage(PacketMessage message) {
		if (message !=null) {
			for (PacketMessage i:packetmessages) {
				// Compares by identity, so equal but distinct messages are both kept.
				if (i==message) {
					return;
				}
			}
			packetmessages.add(message);
		}
	}

	
	public void addMessages(PacketMessage [] messages) {
		for (PacketMessage message : messages) {
			addMessage(message);
		}
	}

	
	public void setMessages(PacketMessage [] messages) {
		packetmessages.clear();
		addMessages(messages);
	}

	protected void reSequence(boolean force) {
		int seq=1;
		for (PacketMessage item:packetmessages) {
			// Numbers start at 1 in list order; force is passed to each message, which decides
			// what it does with it.
			item.setSequencenumber(seq++,force);
		}
	}


	protected byte []  getArray() throws Exception {
		try {
			byte [] buf =null;
			int messagecnt=0;
			int packetlen=slackbytes;
			buf=new byte[packetlen];

			for (PacketMessage item:packetmessages) {
				packetlen+=item.getSize();
			}
			// Example: messages of 20 and 30 bytes give 8+20+30+8 = 66. With no messages the -1
			// term gives 0, which is only the stream's starting capacity.
			packetlen+=(packetmessages.size()-1)*slackbytes;


			ByteArrayOutputStream stream=new ByteArrayOutputStream(packetlen);
			stream.write(buf);


			for (PacketMessage item:packetmessages) {
				if (messagecnt++ >0) {
					stream.write(slack);
				}
				// array() writes the whole backing array, so each message's backing array is
				// expected to hold exactly its bytes.
				stream.write(item.getBuffer().array());
			}

			buf=stream.toByteArray();
			// modify length and controls
			ByteBuffer buffer=ByteBuffer.wrap(buf);
			buffer.position(0);
			// Overwrites the zeroed header: the length includes the header itself.
			buffer.putInt(stream.size());
			buffer.putInt(packetmessages.size());
			return buf;
		} catch (Exception e) {
			throw e;
		}
	}

	public int size() {
		return packetmessages.size();
	}

	abstract protected PacketMessage buildMessage(ByteBuffer buffer) throws TTException, Exception;


	public void setArray(ByteBuffer buffer) throws Exception {
		setArray(buffer, true);
	}

	/**
	 * Parses a packet: total length and message count header, then the messages
	 * separated by slack bytes.
	 */
	public void setArray(ByteBuffer buffer,boolean reload) {

		if (reload) {
			this.packetmessages.clear();
		} else {
			PacketMessage last=this.getLastMessage();
			if (last instanceof MoreMessage) {
				// On a continuation, the placeholder MoreMessage from the previous packet is
				// removed before the new messages are added.
				this.packetmessages.remove(last);
			}
		}

		buffer.position(0);

		// Too short for a header: the list stays as cleared or trimmed above.
		if (buffer.remaining()< slackbytes) return;
		int packetlen=buffer.getInt();
		if (packetlen > buffer.limit()) return;

		int messagecnt=buffer.getInt();

		for (int i=0;i<messagecnt;i++) {
			if (i>0) {
				if (buffer.remaining() < slackbytes) return;
				buffer.position(buffer.position()+slackbytes);
			}
			if (buffer.remaining() < 4) return;
			// An absolute get reads the length without moving the position, so msg includes its
			// own length field.
			int msglen=buffer.getInt(buffer.position());
			if (msglen < 0 || msglen > buffer.remaining()) return;
			byte [] msg=new byte[msglen];
			buffer.get(msg);
			try {
				this.addMessage(this.buildMessage(ByteBuffer.wrap(msg)));
			}catch (Exception e) {
				// A body that fails to decode still takes a slot, as a StatusMessage built from
				// the exception.
				this.addMessage(new StatusMessage(e));
			}
		}
	}


	@Override
	public String toString() {
		StringBuilder string=new StringBuilder(String.format(" Messages:%d ",packetmessages.size()));//$NON-NLS-1$
		for (PacketMessage element :packetmessages) {
			string.append("["+element.toString()+"]");//$NON-NLS-1$ //$NON-NLS-2$
		}
		return string.toString();
	}

	public PacketMessage[] getMessages() {
		if (packetmessages==null)return null;
		return packetmessages.toArray(new PacketMessage[packetmessages.size()]);
	}

	/**
	 * @param messagenumber 1-based message number
	 */
	public PacketMessage getMessage(int messagenumber) {
		if (packetmessages==null)return null;
		// Converts to 0-based; 0 or anything above size returns null.
		messagenumber--;
		if (messagenumber < 0) return null;
		if (messagenumber >= packetmessages.size()) return null;
		return packetmessages.get(messagenumber);
	}

	public PacketMessage getLastMessage() {
		if (packetmessages==null)return null;
		// Passing size selects the last entry; an empty list gives 0 and thus null.
		return getMessage(packetmessages.size());
	}


	public int getErrorLevel() {
		return errorLevel;
	}


	public void setErrorLevel(int errorLevel) {
		this.errorLevel = errorLevel;
	}


	public String getErrorMessage() {
		return errorMessage;
	}


	public void setErrorMessage(String errorMessage) {
		if (errorMessage !=null) {
			// Text from the stack-trace marker onward is dropped; a null argument leaves the
			// previous message.
			int index=errorMessage.indexOf("<<-- STACK_TRACE -->>");//$NON-NLS-1$
			if (index !=-1) {
				this.errorMessage = errorMessage.substring(0,index);
			} else {
				this.errorMessage = errorMessage;
			}
		}
	}


	public int getErrorCount() {
		return errorCount ;
	}


	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}



}
