/*
 * Base for input packets: getArray forces renumbering of every message from 1 in list order before
 * serialising.
 */
package com.ca.testingtools.common;

import java.nio.ByteBuffer;

abstract public class CVMIAbstract extends DSECT {
	

	static final String cacopyright = "Copyright © 2011 CA";

	@Override
	public byte[] getArray()  throws Exception {
		reSequence(true);
		return super.getArray();
	}

	public CVMIAbstract() {
		super();
	}

	public CVMIAbstract(ByteBuffer buffer) {
		super(buffer);
	}

}
