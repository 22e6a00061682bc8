package org.bradabex.io;

/**
 * A data file is not in the format its reader expects.
 */
public class ParseException extends Exception {

	public ParseException(String message) {
		// The readers start every message with the file path, as the test checks.
		super(message);
	}
}
