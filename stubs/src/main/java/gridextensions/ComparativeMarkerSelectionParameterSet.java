// Stand-in for the caBIG grid extension type: the parameters of Comparative Marker Selection.
package gridextensions;

import valuedomain.ComparativeMarkerSelectionPhenotypeTest;
import valuedomain.ComparativeMarkerSelectionTestDirection;
import valuedomain.ComparativeMarkerSelectionTestStatistic;

public class ComparativeMarkerSelectionParameterSet {
	private ComparativeMarkerSelectionTestDirection testDirection;
	private ComparativeMarkerSelectionTestStatistic testStatistic;
	private double minStd;
	private int numberOfPermutations;
	private boolean complete;
	private boolean balanced;
	private long randomSeed;
	private boolean smoothPvalues;
	private ComparativeMarkerSelectionPhenotypeTest phenotypeTest;

	public ComparativeMarkerSelectionTestDirection getTestDirection() {
		return testDirection;
	}

	public void setTestDirection(ComparativeMarkerSelectionTestDirection testDirection) {
		this.testDirection = testDirection;
	}

	public ComparativeMarkerSelectionTestStatistic getTestStatistic() {
		return testStatistic;
	}

	public void setTestStatistic(ComparativeMarkerSelectionTestStatistic testStatistic) {
		this.testStatistic = testStatistic;
	}

	public double getMinStd() {
		return minStd;
	}

	public void setMinStd(double minStd) {
		this.minStd = minStd;
	}

	public int getNumberOfPermutations() {
		return numberOfPermutations;
	}

	public void setNumberOfPermutations(int numberOfPermutations) {
		this.numberOfPermutations = numberOfPermutations;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public boolean isBalanced() {
		return balanced;
	}

	public void setBalanced(boolean balanced) {
		this.balanced = balanced;
	}

	public long getRandomSeed() {
		return randomSeed;
	}

	public void setRandomSeed(long randomSeed) {
		this.randomSeed = randomSeed;
	}

	public boolean isSmoothPvalues() {
		return smoothPvalues;
	}

	public void setSmoothPvalues(boolean smoothPvalues) {
		this.smoothPvalues = smoothPvalues;
	}

	public ComparativeMarkerSelectionPhenotypeTest getPhenotypeTest() {
		return phenotypeTest;
	}

	public void setPhenotypeTest(ComparativeMarkerSelectionPhenotypeTest phenotypeTest) {
		this.phenotypeTest = phenotypeTest;
	}
}
