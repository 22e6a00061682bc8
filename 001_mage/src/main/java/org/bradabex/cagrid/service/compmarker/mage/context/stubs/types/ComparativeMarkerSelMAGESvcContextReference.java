/*
 * Carries the endpoint reference of one analysis context; the test resolves its resource key
 * through the context home.
 */
package org.bradabex.cagrid.service.compmarker.mage.context.stubs.types;

import org.apache.axis.message.addressing.EndpointReferenceType;

/**
 * Reference to one analysis context resource.
 */
public class ComparativeMarkerSelMAGESvcContextReference {

	private EndpointReferenceType endpointReference;

	public EndpointReferenceType getEndpointReference() {
		return endpointReference;
	}

	public void setEndpointReference(EndpointReferenceType endpointReference) {
		this.endpointReference = endpointReference;
	}
}
