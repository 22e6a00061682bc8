// Stand-in for the Globus WSRF container: a resource could not be found or reached.
package org.globus.wsrf;

public class ResourceException extends Exception {
	public ResourceException(String message) {
		super(message);
	}

	public ResourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
