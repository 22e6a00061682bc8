/*
 * Carries the transfer context from which the client downloads the analysis output, a zip that the
 * context test expects to hold a single entry ending in .preprocessed.gct.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs;

import org.cagrid.transfer.context.stubs.types.TransferServiceContextReference;

/**
 * Response of the getResult operation: the download context of the zipped outputs.
 */
public class GetResultResponse {

	private TransferServiceContextReference transferServiceContextReference;

	public TransferServiceContextReference getTransferServiceContextReference() {
		return transferServiceContextReference;
	}

	public void setTransferServiceContextReference(TransferServiceContextReference transferServiceContextReference) {
		this.transferServiceContextReference = transferServiceContextReference;
	}
}
