/*
 * Holds the ParameterList of submitData, whose string parameters
 * MageServicesExample.preprocessParameterList builds.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs;

import org.cabig.icr.asbp.parameter.ParameterList;

/**
 * Wrapper of the parameterList argument of submitData.
 */
public class SubmitDataRequestParameterList {

	private ParameterList parameterList;

	public ParameterList getParameterList() {
		return parameterList;
	}

	public void setParameterList(ParameterList parameterList) {
		this.parameterList = parameterList;
	}
}
