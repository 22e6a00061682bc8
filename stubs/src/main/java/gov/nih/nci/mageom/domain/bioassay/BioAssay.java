// Stand-in for the MAGE-OM BioAssay: one sample's values, with the names and descriptions of its rows.
package gov.nih.nci.mageom.domain.bioassay;

public class BioAssay {
	private String name;
	private String[] featureNames;
	private String[] featureDescriptions;
	private double[] values;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getFeatureNames() {
		return featureNames;
	}

	public void setFeatureNames(String[] featureNames) {
		this.featureNames = featureNames;
	}

	public String[] getFeatureDescriptions() {
		return featureDescriptions;
	}

	public void setFeatureDescriptions(String[] featureDescriptions) {
		this.featureDescriptions = featureDescriptions;
	}

	public double[] getValues() {
		return values;
	}

	public void setValues(double[] values) {
		this.values = values;
	}
}
