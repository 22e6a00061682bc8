/*
 * Carries the upload context of a submitData call. The client writes the dataset into it with
 * putData and then calls setStaged before it polls getResult.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs;

import org.cagrid.transfer.context.stubs.types.TransferServiceContextReference;

/**
 * Response of the submitData operation: the upload context of the input data.
 */
public class SubmitDataResponse {

	private TransferServiceContextReference transferServiceContextReference;

	public TransferServiceContextReference getTransferServiceContextReference() {
		return transferServiceContextReference;
	}

	public void setTransferServiceContextReference(TransferServiceContextReference transferServiceContextReference) {
		this.transferServiceContextReference = transferServiceContextReference;
	}
}
