package org.bradabex.matrix;

/**
 * A matrix of expression values: rows are features, columns are samples.
 */
public class Dataset {

	private final double[][] values;

	public Dataset(double[][] values) {
		// The array is kept, not copied, so later changes to it show here.
		this.values = values;
	}

	public double getValue(int row, int column) {
		return values[row][column];
	}
}
