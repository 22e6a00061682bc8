/*
 * Operations on one analysis context. submitData returns an upload context; once the data is
 * written and staged, getResult is polled and throws AnalysisNotComplete, with the status in its
 * description, until the output is ready. destroy and setTerminationTime act on the addressed
 * context, and after destroy getResult throws CannotLocateResource.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs;

import java.rmi.RemoteException;

import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.AnalysisNotComplete;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource;
import org.oasis.wsrf.lifetime.Destroy;
import org.oasis.wsrf.lifetime.DestroyResponse;
import org.oasis.wsrf.lifetime.SetTerminationTime;
import org.oasis.wsrf.lifetime.SetTerminationTimeResponse;

/**
 * The operations of the analysis context service.
 */
public interface PreprocessDatasetMAGEServiceContextPortType extends java.rmi.Remote {

	public DestroyResponse destroy(Destroy params) throws RemoteException;

	public SetTerminationTimeResponse setTerminationTime(SetTerminationTime params) throws RemoteException;

	public GetResultResponse getResult(GetResultRequest params) throws RemoteException, CannotLocateResource, AnalysisNotComplete;

	public SubmitDataResponse submitData(SubmitDataRequest params) throws RemoteException, CannotLocateResource;
}
