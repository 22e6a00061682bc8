// Stand-in for the caBIG analytical parameter type: a named parameter value.
package org.cabig.icr.asbp.parameter;

public abstract class Parameter {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public abstract Object getValue();
}
