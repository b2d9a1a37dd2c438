/*
 * Output-side packet container that picks a message type by the ID in each body and decodes it.
 * Any failure, including an unknown ID, is caught by DSECT.setArray and stored as a StatusMessage.
 */
package com.ca.testingtools.common;

import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CVMO extends CVMOAbstract {
	

	static final String cacopyright = "Copyright © 2011 CA";

	private static final String sourceClass= CVMO.class.getName();

	Logger log=Logger.getLogger(sourceClass);
	
	Level baseLevel = log.getLevel();

	@Override
	protected PacketMessage buildMessage(ByteBuffer message) throws TTException, Exception {
		// The ID is read first, and the same buffer is then passed whole to extractMessage.
		final short messageID = PacketMessage.getMessageID(message);
		switch (messageID) {
			// 0x12 and 0x13 are built on this side; other ids throw and become StatusMessage
			// entries.
			case IPacketMessage.CVMO_STATUS :
				return  new StatusMessage().extractMessage(message);
			case IPacketMessage.CVMO_MOREMSGS :
				return  new MoreMessage().extractMessage(message);
			default : 
				throw new TTException("Unimplemented message:"+messageID);
		}
	}

}
