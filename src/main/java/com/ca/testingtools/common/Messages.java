package com.ca.testingtools.common;

import java.util.ResourceBundle;

/**
 * The externalized texts of this package, read from messages.properties.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ca.testingtools.common.messages"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initialises, so a missing bundle makes the first use of this
	 * class fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * An unknown key throws MissingResourceException rather than returning null.
	 */
	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
