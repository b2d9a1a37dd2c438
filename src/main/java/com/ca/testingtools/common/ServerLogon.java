/*
 * Declares native logon and logoff calls and, when the class is initialised, loads the native
 * module from the server's base directory. The module name suffix follows the JVM bit mode. A load
 * failure is logged as a warning rather than thrown, so the class still initialises and later
 * native calls fail with UnsatisfiedLinkError.
 */
package com.ca.testingtools.common;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ServerLogon {
	
	final static String cacopyright = "Copyright © 2011 CA";
	
	private static Logger log = Logger.getLogger(ServerLogon.class.getName());

	public static native int logon(String userid, String password);
	public static native int logoff(String userid, String password);
	static {
		// Only the exact value "64" selects the 64-bit module; a missing property or any other
		// value selects "31".
		boolean bitmode64 = "64".equals(System.getProperty("com.ibm.vm.bitmode"));
		// When CATALINA_BASE is unset this is null, and the formatted path starts with "null".
		String basepath = System.getenv("CATALINA_BASE");
		String module = String.format("%s/bin/CA/CAVHSO%s",
				basepath, bitmode64 ? "64" : "31");
		try {
			System.load(module);
			log.log(Level.INFO, "Module:{0} loaded ", module);
		} catch (Error tx) {
			LogRecord logrecord = new LogRecord(
					Level.WARNING, "Module {0} load failed");
			logrecord.setParameters(new Object[] { module });
			logrecord.setThrown(tx);
			log.log(logrecord);
		} catch (Exception tx) {
			LogRecord logrecord = new LogRecord(
					Level.WARNING, "Module {0} load failed");
			logrecord.setParameters(new Object[] { module });
			logrecord.setThrown(tx);
			log.log(logrecord);
		}
	}
}
