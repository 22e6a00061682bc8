// Stand-in for the geWorkbench MAGE converter: BioAssays (one per sample column) to a matrix and back.
package edu.columbia.geworkbench.cagrid;

import gov.nih.nci.mageom.domain.bioassay.BioAssay;

public interface MageBioAssayGenerator {
	double[][] bioAssayArrayToDouble2D(BioAssay[] bioAssays);

	String[] getRowNamesFromBioAssays(BioAssay[] bioAssays);

	String[] getRowDescriptionsFromBioAssays(BioAssay[] bioAssays);

	String[] getColNamesFromBioAssays(BioAssay[] bioAssays);

	BioAssay[] double2DToBioAssayArray(double[][] values, String[] rowNames, String[] rowDescriptions, String[] colNames);
}
