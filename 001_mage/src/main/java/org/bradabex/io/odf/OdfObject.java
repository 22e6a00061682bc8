package org.bradabex.io.odf;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bradabex.io.ParseException;

/**
 * A table read from an ODF file: the "ODF" line, "HeaderLines=n", n header lines of the form
 * key:value or key=value (among them COLUMN_NAMES, COLUMN_TYPES and DataLines), then the
 * tab-separated data lines. Values of int columns are Integers, of double and float columns
 * Doubles, of any other column Strings.
 */
public class OdfObject {

	private final List<String> columnNames;
	private final Object[][] rows;

	public OdfObject(String path) throws IOException, ParseException {
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			if (!readLine(reader, path).startsWith("ODF")) {
				throw new ParseException(path + " is not an ODF file");
			}
			Map<String, String> header = new HashMap<String, String>();
			// Limit 2 keeps any later ':' or '=' in the value, so "HeaderLines=4" gives "4". A
			// line with neither separator has no entry[1], which becomes ParseException below.
			String[] entry = readLine(reader, path).split("[:=]", 2);
			try {
				int headerLines = Integer.parseInt(entry[1].trim());
				for (int i = 0; i < headerLines; i++) {
					entry = readLine(reader, path).split("[:=]", 2);
					// Keys are trimmed but values are not, so DataLines is trimmed where it is
					// read. A repeated key keeps its last value.
					header.put(entry[0].trim(), entry[1]);
				}
				// A missing COLUMN_NAMES, COLUMN_TYPES or DataLines key gives a
				// NullPointerException, caught below.
				columnNames = Arrays.asList(header.get("COLUMN_NAMES").split("\t"));
				String[] columnTypes = header.get("COLUMN_TYPES").split("\t");
				rows = new Object[Integer.parseInt(header.get("DataLines").trim())][];
				for (int i = 0; i < rows.length; i++) {
					// Limit -1 keeps trailing empty fields, so an empty last value still counts:
					// "1\tg1\t" gives three fields.
					String[] fields = readLine(reader, path).split("\t", -1);
					if (fields.length != columnNames.size()) {
						throw new ParseException(path + ": data line " + (i + 1) + " has " + fields.length + " values, expected " + columnNames.size());
					}
					rows[i] = new Object[fields.length];
					for (int j = 0; j < fields.length; j++) {
						// Fewer types than columns throws ArrayIndexOutOfBoundsException, which is
						// caught below as ParseException.
						rows[i][j] = toValue(columnTypes[j], fields[j]);
					}
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException | NullPointerException e) {
				throw new ParseException(path + ": malformed ODF (" + e + ")");
			}
		}
	}

	private static Object toValue(String type, String text) {
		if ("int".equals(type)) {
			return Integer.valueOf(text.trim());
		}
		if ("double".equals(type) || "float".equals(type)) {
			return Double.valueOf(text.trim());
		}
		return text;
	}

	/**
	 * The next line of a data file; a file that ends early is malformed.
	 */
	public static String readLine(BufferedReader reader, String path) throws IOException, ParseException {
		String line = reader.readLine();
		if (null == line) {
			throw new ParseException(path + " ends early");
		}
		return line;
	}

	public int getRowCount() {
		return rows.length;
	}

	/**
	 * The index of the named column, or -1 when the file has no such column.
	 */
	public int getColumnIndex(String columnName) {
		return columnNames.indexOf(columnName);
	}

	public Object getValueAt(int row, int column) {
		return rows[row][column];
	}
}
