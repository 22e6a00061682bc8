/*
 * Holds the PreprocessDatasetParameterSet of performAnalysis;
 * MageServicesExample.preprocessParameters sets its floor, ceiling and filter values.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.stubs;

import gridextensions.PreprocessDatasetParameterSet;

/**
 * Wrapper of the preprocessDatasetParameterSet argument of performAnalysis.
 */
public class PerformAnalysisRequestPreprocessDatasetParameterSet {

	private PreprocessDatasetParameterSet preprocessDatasetParameterSet;

	public PreprocessDatasetParameterSet getPreprocessDatasetParameterSet() {
		return preprocessDatasetParameterSet;
	}

	public void setPreprocessDatasetParameterSet(PreprocessDatasetParameterSet preprocessDatasetParameterSet) {
		this.preprocessDatasetParameterSet = preprocessDatasetParameterSet;
	}
}
