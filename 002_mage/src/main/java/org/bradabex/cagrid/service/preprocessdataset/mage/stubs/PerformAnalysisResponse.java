package org.bradabex.cagrid.service.preprocessdataset.mage.stubs;

import gov.nih.nci.mageom.domain.bioassay.BioAssay;

/**
 * Response of the performAnalysis operation: the preprocessed BioAssays.
 */
public class PerformAnalysisResponse {

	/**
	 * Empty, not null, when filtering removes every row.
	 */
	private BioAssay[] bioAssay;

	public BioAssay[] getBioAssay() {
		return bioAssay;
	}

	public void setBioAssay(BioAssay[] bioAssay) {
		this.bioAssay = bioAssay;
	}
}
