// Stand-in for the WS-BaseFaults type: one text describing a fault.
package org.oasis.wsrf.faults;

public class BaseFaultTypeDescription {
	private final String value;

	public BaseFaultTypeDescription(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
