/*
 * Carries the bioassay array of a performAnalysis call, one array for the whole request.
 */
package org.bradabex.cagrid.service.compmarker.mage.stubs;

import gov.nih.nci.mageom.domain.bioassay.BioAssay;

/**
 * Wrapper of the bioAssay argument of performAnalysis.
 */
public class PerformAnalysisRequestBioAssay {

	private BioAssay[] bioAssay;

	public BioAssay[] getBioAssay() {
		return bioAssay;
	}

	public void setBioAssay(BioAssay[] bioAssay) {
		this.bioAssay = bioAssay;
	}
}
