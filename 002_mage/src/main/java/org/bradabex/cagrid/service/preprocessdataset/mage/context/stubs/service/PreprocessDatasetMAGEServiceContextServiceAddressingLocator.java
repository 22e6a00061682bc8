/*
 * Turns an endpoint reference into a port of the analysis context service by wrapping the
 * reference in a binding stub, with this locator as the stub's service.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.service;

import javax.xml.rpc.ServiceException;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.PreprocessDatasetMAGEServiceContextPortType;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.bindings.PreprocessDatasetMAGEServiceContextPortTypeSOAPBindingStub;

/**
 * Locates the port of the analysis context service that an endpoint reference addresses.
 */
public class PreprocessDatasetMAGEServiceContextServiceAddressingLocator extends org.apache.axis.client.Service {

	/**
	 * A new stub is made on every call and nothing is cached, so two calls with the same reference
	 * give two stubs that address the same context.
	 */
	public PreprocessDatasetMAGEServiceContextPortType getPreprocessDatasetMAGEServiceContextPortTypePort(EndpointReferenceType reference) throws ServiceException {
		return new PreprocessDatasetMAGEServiceContextPortTypeSOAPBindingStub(reference, this);
	}
}
