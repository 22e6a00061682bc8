package org.bradabex.cabig.util;

/**
 * The BradaBex server refused the configured user name and password.
 */
public class LoginException extends Exception {

	public LoginException(String message) {
		// downloadFiles throws this when the server answers 401.
		super(message);
	}
}
