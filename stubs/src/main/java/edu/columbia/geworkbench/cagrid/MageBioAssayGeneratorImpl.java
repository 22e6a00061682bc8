// Stand-in for the geWorkbench MAGE converter: BioAssays (one per sample column) to a matrix and back.
package edu.columbia.geworkbench.cagrid;

import gov.nih.nci.mageom.domain.bioassay.BioAssay;

public class MageBioAssayGeneratorImpl implements MageBioAssayGenerator {

	/** Rows are features, columns are the BioAssays in array order. */
	public double[][] bioAssayArrayToDouble2D(BioAssay[] bioAssays) {
		int rows = bioAssays.length == 0 ? 0 : bioAssays[0].getValues().length;
		double[][] values = new double[rows][bioAssays.length];
		for (int j = 0; j < bioAssays.length; j++) {
			for (int i = 0; i < rows; i++) {
				values[i][j] = bioAssays[j].getValues()[i];
			}
		}
		return values;
	}

	public String[] getRowNamesFromBioAssays(BioAssay[] bioAssays) {
		return bioAssays.length == 0 ? new String[0] : bioAssays[0].getFeatureNames();
	}

	public String[] getRowDescriptionsFromBioAssays(BioAssay[] bioAssays) {
		return bioAssays.length == 0 ? new String[0] : bioAssays[0].getFeatureDescriptions();
	}

	public String[] getColNamesFromBioAssays(BioAssay[] bioAssays) {
		String[] names = new String[bioAssays.length];
		for (int j = 0; j < bioAssays.length; j++) {
			names[j] = bioAssays[j].getName();
		}
		return names;
	}

	public BioAssay[] double2DToBioAssayArray(double[][] values, String[] rowNames, String[] rowDescriptions, String[] colNames) {
		BioAssay[] bioAssays = new BioAssay[colNames.length];
		for (int j = 0; j < colNames.length; j++) {
			double[] column = new double[values.length];
			for (int i = 0; i < values.length; i++) {
				column[i] = values[i][j];
			}
			bioAssays[j] = new BioAssay();
			bioAssays[j].setName(colNames[j]);
			bioAssays[j].setFeatureNames(rowNames);
			bioAssays[j].setFeatureDescriptions(rowDescriptions);
			bioAssays[j].setValues(column);
		}
		return bioAssays;
	}
}
