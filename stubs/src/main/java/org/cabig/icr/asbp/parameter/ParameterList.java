// Stand-in for the caBIG analytical parameter type: an ordered collection of parameters.
package org.cabig.icr.asbp.parameter;

public class ParameterList {
	private Parameter[] parameterCollection;

	public Parameter[] getParameterCollection() {
		return parameterCollection;
	}

	public void setParameterCollection(Parameter[] parameterCollection) {
		this.parameterCollection = parameterCollection;
	}
}
