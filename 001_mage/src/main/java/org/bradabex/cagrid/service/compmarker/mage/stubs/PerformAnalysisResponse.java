/*
 * Answer to performAnalysis: the marker results. The test expects one result per feature, ordered
 * by rank.
 */
package org.bradabex.cagrid.service.compmarker.mage.stubs;

import gridextensions.ComparativeMarkerSelectionResultCollection;

/**
 * Response of the performAnalysis operation.
 */
public class PerformAnalysisResponse {

	private ComparativeMarkerSelectionResultCollection comparativeMarkerSelectionResultCollection;

	public ComparativeMarkerSelectionResultCollection getComparativeMarkerSelectionResultCollection() {
		return comparativeMarkerSelectionResultCollection;
	}

	public void setComparativeMarkerSelectionResultCollection(ComparativeMarkerSelectionResultCollection comparativeMarkerSelectionResultCollection) {
		this.comparativeMarkerSelectionResultCollection = comparativeMarkerSelectionResultCollection;
	}
}
