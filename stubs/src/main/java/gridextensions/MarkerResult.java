// Stand-in for the caBIG grid extension type: one marker found by Comparative Marker Selection.
package gridextensions;

public class MarkerResult {
	private int rank;
	private String feature;
	private String description;
	private double score;
	private double featureP;
	private double featurePLow;
	private double featurePHigh;
	private double FDR;
	private double qValue;
	private double bonferroni;
	private double maxT;
	private double FWER;
	private double class0Mean;
	private double class0Std;
	private double class1Mean;
	private double class1Std;
	private double foldChange;
	private int k;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	/**
	 * This stub has only a setter here, as it does for featurePLow, featurePHigh, qValue,
	 * bonferroni, maxT, FWER, both class Stds and k. The generated grid type also has getters for
	 * each of these.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public double getFeatureP() {
		return featureP;
	}

	public void setFeatureP(double featureP) {
		this.featureP = featureP;
	}

	public void setFeaturePLow(double featurePLow) {
		this.featurePLow = featurePLow;
	}

	public void setFeaturePHigh(double featurePHigh) {
		this.featurePHigh = featurePHigh;
	}

	public double getFDR() {
		return FDR;
	}

	public void setFDR(double FDR) {
		this.FDR = FDR;
	}

	public void setQValue(double qValue) {
		this.qValue = qValue;
	}

	public void setBonferroni(double bonferroni) {
		this.bonferroni = bonferroni;
	}

	public void setMaxT(double maxT) {
		this.maxT = maxT;
	}

	public void setFWER(double FWER) {
		this.FWER = FWER;
	}

	public double getClass0Mean() {
		return class0Mean;
	}

	public void setClass0Mean(double class0Mean) {
		this.class0Mean = class0Mean;
	}

	public void setClass0Std(double class0Std) {
		this.class0Std = class0Std;
	}

	public double getClass1Mean() {
		return class1Mean;
	}

	public void setClass1Mean(double class1Mean) {
		this.class1Mean = class1Mean;
	}

	public void setClass1Std(double class1Std) {
		this.class1Std = class1Std;
	}

	public double getFoldChange() {
		return foldChange;
	}

	public void setFoldChange(double foldChange) {
		this.foldChange = foldChange;
	}

	public void setK(int k) {
		this.k = k;
	}
}
