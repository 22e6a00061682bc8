package org.bradabex.cabig.util;

import org.cabig.icr.asbp.parameter.Parameter;

/**
 * A task parameter as it is sent to BradaBex: its name and its value as text.
 */
public class ParameterWrapper {

	private final Parameter parameter;

	public ParameterWrapper(Parameter parameter) {
		// The parameter itself is held, so its name and value are read at each call.
		this.parameter = parameter;
	}

	public String getName() {
		return parameter.getName();
	}

	public Object getValue() {
		return parameter.getValue();
	}

	/**
	 * A null value is sent as an empty text.
	 */
	public String getValueAsString() {
		Object value = getValue();
		return null == value ? "" : String.valueOf(value);
	}
}
