/*
 * Carries the analysis parameters one wrapper deep; the dataset itself goes through the upload
 * context that submitData returns.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs;

/**
 * Request of the submitData operation.
 */
public class SubmitDataRequest {

	private SubmitDataRequestParameterList parameterList;

	public SubmitDataRequestParameterList getParameterList() {
		return parameterList;
	}

	public void setParameterList(SubmitDataRequestParameterList parameterList) {
		this.parameterList = parameterList;
	}
}
