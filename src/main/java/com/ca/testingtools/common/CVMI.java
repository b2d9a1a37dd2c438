/*
 * Input-side packet container that decodes each message body by its message ID. Only the
 * protsym-load message is recognised; any other ID throws, and DSECT.setArray records that failure
 * as a StatusMessage entry.
 */
package com.ca.testingtools.common;

import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CVMI extends CVMIAbstract {

	static final String cacopyright = "Copyright © 2011 CA";
	Logger log=Logger.getLogger(getClass().getName());
	Level baseLevel = log.getLevel();

	/**
	 * Default constructor for CVMI packet array
	 */
	public CVMI() {
		super();
	}

	public CVMI(ByteBuffer buffer) {
		super(buffer);
	}


	@Override
	protected PacketMessage buildMessage(ByteBuffer message) throws TTException, Exception {
		// The ID is read from the message buffer first, then the whole buffer goes to the chosen
		// message's extractMessage.
		short messageID = PacketMessage.getMessageID(message);
		switch (messageID) {
			case IPacketMessage.CVMI_LOAD_PROTSYM :
				return new LoadProtsymMessage().extractMessage(message);

			default : 
				throw new TTException("Unimplemented message:"+messageID);
		}
	}


}
