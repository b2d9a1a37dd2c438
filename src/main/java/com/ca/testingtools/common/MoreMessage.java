/*
 * Message with ID CVMO_MOREMSGS that has no body: building and extracting write and read nothing,
 * and its size is zero, so the ID alone carries meaning.
 */
package com.ca.testingtools.common;

import java.nio.ByteBuffer;

public class MoreMessage extends PacketMessage {
	static String cacopyright = "Copyright © 2011 Example Corp";

		
		@Override
		protected short _defaultID() {return CVMO_MOREMSGS;}

		@Override
		protected void buildMessage() throws Exception {
			
		}
		@Override
		protected void _extractMessage(ByteBuffer buf) throws Exception {
			
		}

		@Override
		protected int _getMessageSize() {
			return 0;
		}

		@Override
		protected String _toString() {
			return null;
		}
}
