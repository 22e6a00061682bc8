/*
 * Returns the reference to the context that createAnalysis made. The service test shows that each
 * call makes a distinct context under its own key, starting as pending with a termination time
 * about a day ahead.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.stubs;

import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.PreprocessDatasetMAGEServiceContextReference;

/**
 * Response of the createAnalysis operation.
 */
public class CreateAnalysisResponse {

	private PreprocessDatasetMAGEServiceContextReference preprocessDatasetMAGEServiceContextReference;

	public PreprocessDatasetMAGEServiceContextReference getPreprocessDatasetMAGEServiceContextReference() {
		return preprocessDatasetMAGEServiceContextReference;
	}

	public void setPreprocessDatasetMAGEServiceContextReference(PreprocessDatasetMAGEServiceContextReference preprocessDatasetMAGEServiceContextReference) {
		this.preprocessDatasetMAGEServiceContextReference = preprocessDatasetMAGEServiceContextReference;
	}
}
