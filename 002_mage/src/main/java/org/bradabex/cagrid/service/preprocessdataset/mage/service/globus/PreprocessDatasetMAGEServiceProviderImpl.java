/*
 * Adapts the service operations to the wire types: each method unwraps its request object, hands
 * the contents to the one PreprocessDatasetMAGEServiceImpl built in the constructor, and wraps the
 * returned value in the matching response object.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.service.globus;

import java.rmi.RemoteException;

import org.bradabex.cagrid.service.preprocessdataset.mage.service.PreprocessDatasetMAGEServiceImpl;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisResponse;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisResponse;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.types.InvalidParameterException;

/** 
 * This class implements each method in the portType of this service.  Each method call represents
 * the corresponding operation that each WS resource should provide.
 */
public class PreprocessDatasetMAGEServiceProviderImpl{
	
	/**
	 * Delegate shared by both operations, so any state it holds persists across calls on this
	 * provider.
	 */
	PreprocessDatasetMAGEServiceImpl impl;
	
	public PreprocessDatasetMAGEServiceProviderImpl() throws RemoteException {
		impl = new PreprocessDatasetMAGEServiceImpl();
	}
	

    /**
     * Each argument is read through two getters, request holder then inner value; a null holder
     * makes the call throw NullPointerException before the delegate runs.
     */
    public org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisResponse performAnalysis(org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisRequest params) throws RemoteException,InvalidParameterException {
        PerformAnalysisResponse boxedResult = new PerformAnalysisResponse();
        boxedResult.setBioAssay(
			impl.performAnalysis(params.getBioAssay().getBioAssay(),params.getPreprocessDatasetParameterSet().getPreprocessDatasetParameterSet()));
        return boxedResult;
    }
    

    /**
     * Nothing is read from the request; the response carries only the context reference the
     * delegate creates.
     */
    public org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisResponse createAnalysis(org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisRequest params) throws RemoteException {
        CreateAnalysisResponse boxedResult = new CreateAnalysisResponse();
        boxedResult.setPreprocessDatasetMAGEServiceContextReference(
			impl.createAnalysis());
        return boxedResult;
    }
    
}
