/*
 * Base for output packets: it tracks the worst status seen as messages are added, and it renumbers
 * without forcing when serialising.
 */
package com.ca.testingtools.common;

import java.nio.ByteBuffer;

public abstract class CVMOAbstract extends DSECT {

	static String cacopyright = "Copyright © 2011 CA";

	public CVMOAbstract() {
	}

	public CVMOAbstract(ByteBuffer buffer) {
		super(buffer);
	}


	public void deleteLastMessage() {
		// Throws IndexOutOfBoundsException when the list is empty.
		this.packetmessages.remove(packetmessages.size()-1);
	}

	

	@Override
	public byte[] getArray() throws Exception {
		reSequence(false);
		return super.getArray();
	}
	

	/**
	 * Status messages with a non-zero status update the error count, level and message.
	 */
	@Override
	public void addMessage(PacketMessage message) {
		if (message.getMessageID()==IPacketMessage.CVMO_STATUS) {
			StatusMessage msg=(StatusMessage)message;
			short status=msg.getStatus();
			if (status!=0) {
				this.errorCount++;
				// Example: statuses 4, 8, 4 give count 3, level 8 and the message of the status-8
				// entry; an equal status keeps the earlier message.
				if (status>this.getErrorLevel()) {
					this.setErrorLevel(msg.getStatus());
					this.setErrorMessage(msg.getMessage());
				}
			}
		}
		super.addMessage(message);
	}

}
