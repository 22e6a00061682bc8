/*
 * Checks that malformed ODF and GCT files raise a ParseException whose message starts with the
 * file's path. Each case writes its text to a temporary file and reads it with OdfObject or
 * DatasetWrapper, depending on the suffix.
 */
package org.bradabex.io.odf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.bradabex.cabig.util.DatasetWrapper;
import org.bradabex.io.ParseException;
import org.junit.Test;

/** The result readers: malformed ODF and GCT files. */
public class OdfObjectTest {

	private static String write(String suffix, String text) throws Exception {
		File file = File.createTempFile("reader", suffix);
		Files.write(file.toPath(), text.getBytes());
		return file.getPath();
	}

	/**
	 * HeaderLines=4 covers the three header lines here plus the DataLines line that each case
	 * appends.
	 */
	private static final String HEADER = "ODF 1.0\nHeaderLines=4\nCOLUMN_NAMES:Rank\tFeature\tScore\nCOLUMN_TYPES:int\tString\tdouble\nModel=Comparative Marker Selection\n";

	private static void assertParseException(String suffix, String text) throws Exception {
		String path = write(suffix, text);
		try {
			if (suffix.equals(".odf")) {
				new OdfObject(path);
			} else {
				new DatasetWrapper(path);
			}
			fail("malformed: " + text);
		} catch (ParseException e) {
			assertEquals(true, e.getMessage().startsWith(path));
		}
	}

	@Test
	public void malformedFilesAreParseExceptions() throws Exception {
		// DataLines=2 but only one line follows, so the file ends early.
		assertParseException(".odf", HEADER + "DataLines=2\n1\tg1\t2.5\n");
		// Two values for three columns.
		assertParseException(".odf", HEADER + "DataLines=1\n1\tg1\n");
		// "one" in the int Rank column fails to parse.
		assertParseException(".odf", HEADER + "DataLines=1\none\tg1\t2.5\n");
		// The single row has one value for two samples.
		assertParseException(".gct", "#1.2\n1\t2\nName\tDescription\tS1\tS2\ng1\tone\t1.0\n");
		// "x" is not a number.
		assertParseException(".gct", "#1.2\n1\t2\nName\tDescription\tS1\tS2\ng1\tone\t1.0\tx\n");
		// A missing "#1.2" version line.
		assertParseException(".gct", "1\t2\n");
	}
}
