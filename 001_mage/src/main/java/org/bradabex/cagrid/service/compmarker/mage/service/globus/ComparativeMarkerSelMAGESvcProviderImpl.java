/*
 * Bridges the service's generated request and response wrapper types to one implementation object.
 * That object is built once in the constructor and reused by both operations.
 */
package org.bradabex.cagrid.service.compmarker.mage.service.globus;

import java.rmi.RemoteException;

import org.bradabex.cagrid.service.compmarker.mage.service.ComparativeMarkerSelMAGESvcImpl;
import org.bradabex.cagrid.service.compmarker.mage.stubs.CreateAnalysisRequest;
import org.bradabex.cagrid.service.compmarker.mage.stubs.CreateAnalysisResponse;
import org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequest;
import org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisResponse;
import org.bradabex.cagrid.service.compmarker.mage.stubs.types.InvalidParameterException;

/** 
 * Each method below corresponds to an operation in this service.
 * It unwraps the request, delegates to the service implementation
 * and wraps the result in the operation's response type.
 */
public class ComparativeMarkerSelMAGESvcProviderImpl {
    
    /**
     * Single implementation instance shared by both operations, so any state it keeps persists
     * across calls on this provider.
     */
    ComparativeMarkerSelMAGESvcImpl impl;
	
    public ComparativeMarkerSelMAGESvcProviderImpl() throws RemoteException {
		impl = new ComparativeMarkerSelMAGESvcImpl();
    }

    
    public CreateAnalysisResponse createAnalysis(CreateAnalysisRequest params) throws RemoteException {
        CreateAnalysisResponse boxedResult = new CreateAnalysisResponse();
        // The request object is ignored; the implementation's no-argument result becomes the
        // response's context reference.
        boxedResult.setComparativeMarkerSelMAGESvcContextReference(impl.createAnalysis());
        return boxedResult;
    }

    public PerformAnalysisResponse performAnalysis(PerformAnalysisRequest params) throws RemoteException, InvalidParameterException {
        PerformAnalysisResponse boxedResult = new PerformAnalysisResponse();
        // Each request field is itself a wrapper, so the payload comes from a second getter of the
        // same name; a null wrapper throws NullPointerException before the implementation runs.
        boxedResult.setComparativeMarkerSelectionResultCollection(
            impl.performAnalysis(
                params.getBioAssay().getBioAssay(), 
                params.getClassMembership().getClassMembership(), 
                params.getComparativeMarkerSelectionParameterSet().getComparativeMarkerSelectionParameterSet()
            )
        );
        return boxedResult;
    }

  }
