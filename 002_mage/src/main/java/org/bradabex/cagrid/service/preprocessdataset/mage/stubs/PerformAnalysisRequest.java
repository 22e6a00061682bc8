/*
 * Holds the two arguments of performAnalysis, each in its own wrapper: the input dataset as
 * BioAssays and the preprocessing parameters. Callers set a wrapper and then fill it, as the
 * service test's request method and the example's preprocess method do.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.stubs;

/**
 * Request of the performAnalysis operation.
 */
public class PerformAnalysisRequest {

	private PerformAnalysisRequestBioAssay bioAssay;
	private PerformAnalysisRequestPreprocessDatasetParameterSet preprocessDatasetParameterSet;

	public PerformAnalysisRequestBioAssay getBioAssay() {
		return bioAssay;
	}

	public void setBioAssay(PerformAnalysisRequestBioAssay bioAssay) {
		this.bioAssay = bioAssay;
	}

	public PerformAnalysisRequestPreprocessDatasetParameterSet getPreprocessDatasetParameterSet() {
		return preprocessDatasetParameterSet;
	}

	public void setPreprocessDatasetParameterSet(PerformAnalysisRequestPreprocessDatasetParameterSet preprocessDatasetParameterSet) {
		this.preprocessDatasetParameterSet = preprocessDatasetParameterSet;
	}
}
