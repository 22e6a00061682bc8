package org.bradabex.cabig.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive.
 */
public class ZipUtils {

	/**
	 * Writes the files, each as an entry named after it, into a new temporary zip file and returns
	 * its path.
	 */
	public static String writeZipFile(Set<File> files) throws IOException {
		File zipFile = File.createTempFile("bradabex", ".zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : files) {
				// Entries are named by bare file name, so two files with the same name in
				// different directories make ZipOutputStream throw ZipException for a duplicate
				// entry.
				zip.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), zip);
				zip.closeEntry();
			}
		}
		return zipFile.getAbsolutePath();
	}
}
