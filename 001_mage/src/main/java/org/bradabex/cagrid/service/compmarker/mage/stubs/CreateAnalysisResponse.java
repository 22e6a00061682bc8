/*
 * Answer to createAnalysis: it carries a reference to the new analysis context. The test reads its
 * endpoint address and resolves the resource key to the context resource.
 */
package org.bradabex.cagrid.service.compmarker.mage.stubs;

import org.bradabex.cagrid.service.compmarker.mage.context.stubs.types.ComparativeMarkerSelMAGESvcContextReference;

/**
 * Response of the createAnalysis operation.
 */
public class CreateAnalysisResponse {

	private ComparativeMarkerSelMAGESvcContextReference comparativeMarkerSelMAGESvcContextReference;

	public ComparativeMarkerSelMAGESvcContextReference getComparativeMarkerSelMAGESvcContextReference() {
		return comparativeMarkerSelMAGESvcContextReference;
	}

	public void setComparativeMarkerSelMAGESvcContextReference(ComparativeMarkerSelMAGESvcContextReference comparativeMarkerSelMAGESvcContextReference) {
		this.comparativeMarkerSelMAGESvcContextReference = comparativeMarkerSelMAGESvcContextReference;
	}
}
