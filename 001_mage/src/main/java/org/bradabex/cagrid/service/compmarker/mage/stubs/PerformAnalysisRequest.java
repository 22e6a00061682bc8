/*
 * Arguments of performAnalysis, each inside its own wrapper: the bioassays, the class membership
 * of the samples and the parameter set. The test creates each wrapper empty and then fills it. A
 * getter returns null for any wrapper that was never set.
 */
package org.bradabex.cagrid.service.compmarker.mage.stubs;

/**
 * Request of the performAnalysis operation.
 */
public class PerformAnalysisRequest {

	private PerformAnalysisRequestBioAssay bioAssay;
	private PerformAnalysisRequestClassMembership classMembership;
	private PerformAnalysisRequestComparativeMarkerSelectionParameterSet comparativeMarkerSelectionParameterSet;

	public PerformAnalysisRequestBioAssay getBioAssay() {
		return bioAssay;
	}

	public void setBioAssay(PerformAnalysisRequestBioAssay bioAssay) {
		this.bioAssay = bioAssay;
	}

	public PerformAnalysisRequestClassMembership getClassMembership() {
		return classMembership;
	}

	public void setClassMembership(PerformAnalysisRequestClassMembership classMembership) {
		this.classMembership = classMembership;
	}

	public PerformAnalysisRequestComparativeMarkerSelectionParameterSet getComparativeMarkerSelectionParameterSet() {
		return comparativeMarkerSelectionParameterSet;
	}

	public void setComparativeMarkerSelectionParameterSet(PerformAnalysisRequestComparativeMarkerSelectionParameterSet comparativeMarkerSelectionParameterSet) {
		this.comparativeMarkerSelectionParameterSet = comparativeMarkerSelectionParameterSet;
	}
}
