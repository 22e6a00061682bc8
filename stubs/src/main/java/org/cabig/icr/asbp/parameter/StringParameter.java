// Stand-in for the caBIG analytical parameter type: a parameter with a string value.
package org.cabig.icr.asbp.parameter;

public class StringParameter extends Parameter {
	private String value;

	public StringParameter() {
	}

	public StringParameter(String name, String value) {
		setName(name);
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
