/*
 * Carries the comparative marker selection parameter set of a performAnalysis call. The test fills
 * it with the parameters from MageServicesExample.compMarkerParameters.
 */
package org.bradabex.cagrid.service.compmarker.mage.stubs;

import gridextensions.ComparativeMarkerSelectionParameterSet;

/**
 * Wrapper of the comparativeMarkerSelectionParameterSet argument of performAnalysis.
 */
public class PerformAnalysisRequestComparativeMarkerSelectionParameterSet {

	private ComparativeMarkerSelectionParameterSet comparativeMarkerSelectionParameterSet;

	public ComparativeMarkerSelectionParameterSet getComparativeMarkerSelectionParameterSet() {
		return comparativeMarkerSelectionParameterSet;
	}

	public void setComparativeMarkerSelectionParameterSet(ComparativeMarkerSelectionParameterSet comparativeMarkerSelectionParameterSet) {
		this.comparativeMarkerSelectionParameterSet = comparativeMarkerSelectionParameterSet;
	}
}
