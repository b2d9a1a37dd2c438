package com.ca.testingtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Runs against the sign-in stand-in built from stubs/, with the userid and password that the test
 * run puts in the environment.
 */
class ServerLogonTest {

	/**
	 * System.getenv gives null when a variable is unset, and no default is supplied here.
	 */
	private final String userid = System.getenv("CAVHSO_USER");
	private final String password = System.getenv("CAVHSO_PASSWORD");

	@Test
	void logsOnWithTheConfiguredPairOnly() {
		// Zero means success, and any other return is a refusal.
		assertEquals(0, ServerLogon.logon(userid, password));
		// One changed character in the password must be refused.
		assertNotEquals(0, ServerLogon.logon(userid, password + "X"));
		assertEquals(0, ServerLogon.logoff(userid, password));
	}

	@Test
	void bypassesSecurityForTheNamedUser() {
		assertTrue(Security.bypass);
	}
}
