/*
 * Reads a GCT expression file line by line into a Dataset and keeps its row names, row
 * descriptions and sample names beside it. The constructor checks the version line, reads the row
 * and sample counts, matches the header and each data row against those counts, and fills a value
 * matrix. Every format error, including a file that ends early, becomes a ParseException whose
 * message starts with the path.
 */
package org.bradabex.cabig.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

import org.bradabex.io.ParseException;
import org.bradabex.io.odf.OdfObject;
import org.bradabex.matrix.Dataset;

/**
 * An expression dataset read from a GCT file, with its row names, row descriptions and column
 * names.
 */
public class DatasetWrapper {

	private final Dataset dataset;
	private final String[] rowNames;
	private final String[] rowDescriptions;
	private final String[] columnNames;

	public DatasetWrapper(String gctPath) throws IOException, ParseException {
		try (BufferedReader reader = new BufferedReader(new FileReader(gctPath))) {
			// A first line such as "1\t2" fails here, before any counts are read.
			if (!OdfObject.readLine(reader, gctPath).startsWith("#1.2")) {
				throw new ParseException(gctPath + " is not a GCT file");
			}
			// The counts may be separated by any whitespace: "1\t2" gives 1 row and 2 samples.
			String[] dimensions = OdfObject.readLine(reader, gctPath).trim().split("\\s+");
			// The header holds Name, Description and then one name per sample, so it must have
			// columns + 2 fields.
			String[] header = OdfObject.readLine(reader, gctPath).split("\t");
			try {
				int rows = Integer.parseInt(dimensions[0]);
				int columns = Integer.parseInt(dimensions[1]);
				if (header.length != columns + 2) {
					throw new ParseException(gctPath + ": header has " + (header.length - 2) + " samples, expected " + columns);
				}
				columnNames = Arrays.copyOfRange(header, 2, header.length);
				rowNames = new String[rows];
				rowDescriptions = new String[rows];
				double[][] values = new double[rows][columns];
				for (int i = 0; i < rows; i++) {
					// split drops trailing empty fields, so a row ending in tabs counts fewer
					// values. If the file has fewer rows than declared, readLine throws
					// ParseException.
					String[] fields = OdfObject.readLine(reader, gctPath).split("\t");
					// With 2 samples, "g1\tone\t1.0" has 3 fields, 1 value, and is rejected.
					if (fields.length != columns + 2) {
						throw new ParseException(gctPath + ": row " + (i + 1) + " has " + (fields.length - 2) + " values, expected " + columns);
					}
					rowNames[i] = fields[0];
					rowDescriptions[i] = fields[1];
					for (int j = 0; j < columns; j++) {
						// A field such as "x" throws NumberFormatException, which the catch below
						// turns into ParseException.
						values[i][j] = Double.parseDouble(fields[j + 2]);
					}
				}
				dataset = new Dataset(values);
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				throw new ParseException(gctPath + ": " + e.getMessage());
			}
		}
	}

	public Dataset getDataset() {
		return dataset;
	}

	public String[] getRowNames() {
		return rowNames;
	}

	public String[] getRowDescriptions() {
		return rowDescriptions;
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	public int getRowCount() {
		return rowNames.length;
	}

	public int getColumnCount() {
		return columnNames.length;
	}
}
