/*
 * Gives callers a client for the per-analysis context service, which forwards resource
 * destruction, termination-time changes, data submission and result retrieval to the shared
 * port-type stub built by the base class. Each call locks portTypeMutex, applies the security
 * settings for that operation to the stub, then invokes it, so the settings and the invocation
 * cannot interleave with another thread's call. submitData and getResult wrap their arguments in
 * generated request objects and unwrap the transfer-context reference from the response. A small
 * main only checks that a client can be built from a URL.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.client;

import org.apache.axis.client.Stub;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.common.PreprocessDatasetMAGEServiceContextI;

/** 
 * This client accesses the WSRF based service.
 */
public class PreprocessDatasetMAGEServiceContextClient extends PreprocessDatasetMAGEServiceContextClientBase implements
		PreprocessDatasetMAGEServiceContextI { 
    /**
     * Calls made without a credential pass a null proxy on to the base constructor.
     */
    public PreprocessDatasetMAGEServiceContextClient(String url) throws org.apache.axis.types.URI.MalformedURIException, java.rmi.RemoteException {
        this(url,null);
    }

    public PreprocessDatasetMAGEServiceContextClient(String url, org.globus.gsi.GlobusCredential proxy) throws org.apache.axis.types.URI.MalformedURIException, java.rmi.RemoteException {
    	super(url,proxy);
    }

    public PreprocessDatasetMAGEServiceContextClient(org.apache.axis.message.addressing.EndpointReferenceType epr) throws org.apache.axis.types.URI.MalformedURIException, java.rmi.RemoteException {
	  this(epr,null);	
    }
    
    public PreprocessDatasetMAGEServiceContextClient(org.apache.axis.message.addressing.EndpointReferenceType epr, org.globus.gsi.GlobusCredential proxy) throws org.apache.axis.types.URI.MalformedURIException, java.rmi.RemoteException {
	    super(epr,proxy);	
    }
    
    public static void usage(){
        System.out.println(PreprocessDatasetMAGEServiceContextClient.class.getName() + " -url <service url>");
    }
    
    /**
     * Needs at least two arguments with "-url" first; anything else prints usage and exits with
     * status 1, and any arguments after the second are ignored.
     */
    public static void main(String [] args){
        System.out.println("Running the Grid Service Client");
        try{
        if(!(args.length < 2)){
            if(args[0].equals("-url")){
              // Only builds the client, which locates the port type; no service operation is
              // invoked.
              new PreprocessDatasetMAGEServiceContextClient(args[1]);
            } else {
                usage();
                System.exit(1);
            }
        } else {
            usage();
            System.exit(1);
        }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a port type that cannot be located, prints
            // its stack trace and exits with status 1.
            e.printStackTrace();
            System.exit(1);
        }
    }

  
  /**
   * Unlike the base class's no-argument destroy, this version has the caller supply the Destroy
   * message.
   */
  public org.oasis.wsrf.lifetime.DestroyResponse destroy(org.oasis.wsrf.lifetime.Destroy params) throws java.rmi.RemoteException {
    synchronized(portTypeMutex){
      configureStubSecurity((Stub)portType,"destroy");
    org.oasis.wsrf.lifetime.DestroyResponse boxedResult = portType.destroy(params);
    return boxedResult;
    }
  }

  public org.oasis.wsrf.lifetime.SetTerminationTimeResponse setTerminationTime(org.oasis.wsrf.lifetime.SetTerminationTime params) throws java.rmi.RemoteException {
    synchronized(portTypeMutex){
      configureStubSecurity((Stub)portType,"setTerminationTime");
    org.oasis.wsrf.lifetime.SetTerminationTimeResponse boxedResult = portType.setTerminationTime(params);
    return boxedResult;
    }
  }

  public org.cagrid.transfer.context.stubs.types.TransferServiceContextReference getResult() throws java.rmi.RemoteException, org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource,org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.AnalysisNotComplete {
    synchronized(portTypeMutex){
      configureStubSecurity((Stub)portType,"getResult");
    // An empty request is sent, and the response is unwrapped to its
    // TransferServiceContextReference.
    org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultRequest params = new org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultRequest();
    org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.GetResultResponse boxedResult = portType.getResult(params);
    return boxedResult.getTransferServiceContextReference();
    }
  }

  public org.cagrid.transfer.context.stubs.types.TransferServiceContextReference submitData(org.cabig.icr.asbp.parameter.ParameterList parameterList) throws java.rmi.RemoteException, org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource {
    synchronized(portTypeMutex){
      configureStubSecurity((Stub)portType,"submitData");
    org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataRequest params = new org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataRequest();
    // The parameter list must be nested in a SubmitDataRequestParameterList container before it is
    // set on the request, to match the generated message structure.
    org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataRequestParameterList parameterListContainer = new org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataRequestParameterList();
    parameterListContainer.setParameterList(parameterList);
    params.setParameterList(parameterListContainer);
    org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.SubmitDataResponse boxedResult = portType.submitData(params);
    return boxedResult.getTransferServiceContextReference();
    }
  }

}
