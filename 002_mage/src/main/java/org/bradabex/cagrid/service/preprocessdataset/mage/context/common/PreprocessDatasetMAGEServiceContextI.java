/*
 * Declares the four operations of a per-analysis context: destroying the resource, setting its
 * termination time, submitting a parameter list and fetching the result.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.common;

/** 
 * This interface represents the common API for all Java implementations
 * based on the service WSDL.
 */
public interface PreprocessDatasetMAGEServiceContextI {
  public org.oasis.wsrf.lifetime.DestroyResponse destroy(org.oasis.wsrf.lifetime.Destroy params) throws java.rmi.RemoteException;
  public org.oasis.wsrf.lifetime.SetTerminationTimeResponse setTerminationTime(org.oasis.wsrf.lifetime.SetTerminationTime params) throws java.rmi.RemoteException;
  /**
   * Both data calls return a TransferServiceContextReference; getResult can also throw
   * AnalysisNotComplete, while submitData throws only CannotLocateResource besides
   * RemoteException.
   */
  public org.cagrid.transfer.context.stubs.types.TransferServiceContextReference getResult() throws java.rmi.RemoteException, org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource,org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.AnalysisNotComplete;
  public org.cagrid.transfer.context.stubs.types.TransferServiceContextReference submitData(org.cabig.icr.asbp.parameter.ParameterList parameterList) throws java.rmi.RemoteException, org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource;
}
