package org.bradabex.cabig.util;

import gridextensions.ClassMembership;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes analysis inputs as the files BradaBex tasks read: expression data as GCT, class labels as
 * CLS.
 */
public class StatmlConverter {

	/**
	 * Writes a GCT file (version line, dimensions, Name/Description/sample header, one line per row)
	 * to a new temporary file and returns its path.
	 */
	public static String writeGctFile(String[] rowNames, String[] rowDescriptions, String[] colNames, double[][] values) throws IOException {
		File file = File.createTempFile("bradabex", ".gct");
		try (PrintWriter out = new PrintWriter(file)) {
			// Every line ends in "\n" whatever the platform. The second line gives rows, then
			// columns, tab-separated.
			out.print("#1.2\n" + rowNames.length + "\t" + colNames.length + "\nName\tDescription");
			for (String colName : colNames) {
				out.print("\t" + colName);
			}
			for (int i = 0; i < rowNames.length; i++) {
				// values[i] is written in full, so its length sets the number of fields in that
				// row.
				out.print("\n" + rowNames[i] + "\t" + rowDescriptions[i]);
				for (double value : values[i]) {
					out.print("\t" + value);
				}
			}
			out.print("\n");
			// PrintWriter swallows write errors; checkError flushes and reports whether any
			// occurred.
			if (out.checkError()) {
				throw new IOException("Unable to write " + file);
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * Writes a CLS file (sample and class counts, the class names, the class index of each sample)
	 * to a new temporary file and returns its path.
	 */
	public static String extractClsInfoToFile(ClassMembership classMembership) throws IOException {
		File file = File.createTempFile("bradabex", ".cls");
		int[] assignments = classMembership.getClassAssignments();
		try (PrintWriter out = new PrintWriter(file)) {
			// For example, 6 samples in 2 classes A and B give "6 2 1", then "# A B", then "0 0 0
			// 1 1 1".
			out.print(assignments.length + " " + classMembership.getClassNames().length + " 1\n#");
			for (String className : classMembership.getClassNames()) {
				out.print(" " + className);
			}
			out.print("\n");
			for (int i = 0; i < assignments.length; i++) {
				out.print((i == 0 ? "" : " ") + assignments[i]);
			}
			out.print("\n");
			if (out.checkError()) {
				throw new IOException("Unable to write " + file);
			}
		}
		return file.getAbsolutePath();
	}
}
