/*
 * Adapts the wire-level request and response wrappers of the service context to
 * PreprocessDatasetMAGEServiceContextImpl. Each operation unboxes its request, delegates to one
 * impl instance and boxes the returned transfer reference.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus;

import java.rmi.RemoteException;

import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.PreprocessDatasetMAGEServiceContextImpl;

/** 
 * Implements each method in the portType of the service by mapping it onto
 * the corresponding operation of the service context implementation.
 */
public class PreprocessDatasetMAGEServiceContextProviderImpl {
	/**
	 * Per-client state lives in the addressed resource, not in this impl, so one instance serves
	 * every call to this provider.
	 */
	PreprocessDatasetMAGEServiceContextImpl impl;
	
	public PreprocessDatasetMAGEServiceContextProviderImpl() throws RemoteException {
		impl = new PreprocessDatasetMAGEServiceContextImpl();
	}
	

    public org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultResponse getResult(org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultRequest params) throws RemoteException, org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource, org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.AnalysisNotComplete {
      org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultResponse boxedResult = new org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultResponse();
      // Faults thrown by getResult pass through to the caller unchanged.
      boxedResult.setTransferServiceContextReference(impl.getResult());
      return boxedResult;
    }

    public org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataResponse submitData(org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataRequest params) throws RemoteException, org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource {
      org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataResponse boxedResult = new org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataResponse();
      // The request nests its parameters twice, and only the inner ParameterList is handed to the
      // implementation.
      boxedResult.setTransferServiceContextReference(impl.submitData(params.getParameterList().getParameterList()));
      return boxedResult;
    }

}
