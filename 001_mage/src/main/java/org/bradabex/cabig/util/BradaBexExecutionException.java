package org.bradabex.cabig.util;

/**
 * The BradaBex server refused or failed to run a task; the message is the server's answer.
 */
public class BradaBexExecutionException extends Exception {

	public BradaBexExecutionException(String message) {
		// The message is the trimmed answer body that parseJobId passes in.
		super(message);
	}
}
