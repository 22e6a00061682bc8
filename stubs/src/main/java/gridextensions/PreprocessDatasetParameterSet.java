// Stand-in for the caBIG grid extension type: the parameters of PreprocessDataset.
package gridextensions;

import valuedomain.PreprocessDatasetPreprocessingFlag;

public class PreprocessDatasetParameterSet {
	private boolean filterFlag;
	private PreprocessDatasetPreprocessingFlag preprocessingFlag;
	private double minChange;
	private double minDelta;
	private double threshold;
	private float ceiling;
	private int maxSigmaBinning;
	private double probabilityThreshold;
	private int numExclude;
	private boolean logBaseTwo;
	private int numberOfColumnsAboveThreshold;
	private double columnThreshold;

	public boolean isFilterFlag() {
		return filterFlag;
	}

	public void setFilterFlag(boolean filterFlag) {
		this.filterFlag = filterFlag;
	}

	public PreprocessDatasetPreprocessingFlag getPreprocessingFlag() {
		return preprocessingFlag;
	}

	public void setPreprocessingFlag(PreprocessDatasetPreprocessingFlag preprocessingFlag) {
		this.preprocessingFlag = preprocessingFlag;
	}

	public double getMinChange() {
		return minChange;
	}

	public void setMinChange(double minChange) {
		this.minChange = minChange;
	}

	public double getMinDelta() {
		return minDelta;
	}

	public void setMinDelta(double minDelta) {
		this.minDelta = minDelta;
	}

	public double getThreshold() {
		return threshold;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public float getCeiling() {
		return ceiling;
	}

	public void setCeiling(float ceiling) {
		this.ceiling = ceiling;
	}

	public int getMaxSigmaBinning() {
		return maxSigmaBinning;
	}

	public void setMaxSigmaBinning(int maxSigmaBinning) {
		this.maxSigmaBinning = maxSigmaBinning;
	}

	public double getProbabilityThreshold() {
		return probabilityThreshold;
	}

	public void setProbabilityThreshold(double probabilityThreshold) {
		this.probabilityThreshold = probabilityThreshold;
	}

	public int getNumExclude() {
		return numExclude;
	}

	public void setNumExclude(int numExclude) {
		this.numExclude = numExclude;
	}

	public boolean isLogBaseTwo() {
		return logBaseTwo;
	}

	public void setLogBaseTwo(boolean logBaseTwo) {
		this.logBaseTwo = logBaseTwo;
	}

	public int getNumberOfColumnsAboveThreshold() {
		return numberOfColumnsAboveThreshold;
	}

	public void setNumberOfColumnsAboveThreshold(int numberOfColumnsAboveThreshold) {
		this.numberOfColumnsAboveThreshold = numberOfColumnsAboveThreshold;
	}

	public double getColumnThreshold() {
		return columnThreshold;
	}

	public void setColumnThreshold(double columnThreshold) {
		this.columnThreshold = columnThreshold;
	}
}
