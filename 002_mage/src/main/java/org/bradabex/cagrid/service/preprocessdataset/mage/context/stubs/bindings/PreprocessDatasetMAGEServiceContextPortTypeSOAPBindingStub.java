/*
 * Sends each context operation through ServiceContainer.invoke with the stored endpoint reference
 * and the operation's name, then casts the returned object to that operation's response type. The
 * reference holds both the context service's address and the resource key, so one stub always acts
 * on one context. The stub keeps no state beyond the reference and the locator that made it, so
 * the order of calls matters only to the context itself, which expects submitData and staging
 * before getResult can return a result.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.bindings;

import java.rmi.RemoteException;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultRequest;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultResponse;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.PreprocessDatasetMAGEServiceContextPortType;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataRequest;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataResponse;
import org.globus.wsrf.container.ServiceContainer;
import org.oasis.wsrf.lifetime.Destroy;
import org.oasis.wsrf.lifetime.DestroyResponse;
import org.oasis.wsrf.lifetime.SetTerminationTime;
import org.oasis.wsrf.lifetime.SetTerminationTimeResponse;

/**
 * Client stub of the analysis context service: each operation is sent to the service that the
 * endpoint reference addresses, through the container; faults come back unchanged.
 */
public class PreprocessDatasetMAGEServiceContextPortTypeSOAPBindingStub extends org.apache.axis.client.Stub implements PreprocessDatasetMAGEServiceContextPortType {

	/**
	 * Final, so a stub can never be pointed at another context; to reach another one, ask the
	 * locator for a new stub.
	 */
	private final EndpointReferenceType endpointReference;

	public PreprocessDatasetMAGEServiceContextPortTypeSOAPBindingStub(EndpointReferenceType endpointReference, javax.xml.rpc.Service service) {
		this.endpointReference = endpointReference;
		this.service = service;
	}

	public DestroyResponse destroy(Destroy params) throws RemoteException {
		// The string must be the operation name that the context provider answers to. A response
		// of another type would fail the cast with ClassCastException.
		return (DestroyResponse) ServiceContainer.invoke(endpointReference, "destroy", params);
	}

	public SetTerminationTimeResponse setTerminationTime(SetTerminationTime params) throws RemoteException {
		return (SetTerminationTimeResponse) ServiceContainer.invoke(endpointReference, "setTerminationTime", params);
	}

	public GetResultResponse getResult(GetResultRequest params) throws RemoteException {
		return (GetResultResponse) ServiceContainer.invoke(endpointReference, "getResult", params);
	}

	public SubmitDataResponse submitData(SubmitDataRequest params) throws RemoteException {
		return (SubmitDataResponse) ServiceContainer.invoke(endpointReference, "submitData", params);
	}
}
