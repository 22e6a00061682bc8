package org.bradabex.cabig.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One output file of a BradaBex job: its name on the server and, once downloaded, the local copy,
 * which keeps that name inside a temporary directory.
 */
public class OutputFileHolder {

	private final int jobId;
	private final String name;
	/**
	 * Null until downloadFiles sets it.
	 */
	private String tempName;

	public OutputFileHolder(int jobId, String name) {
		this.jobId = jobId;
		this.name = name;
	}

	public int getJobId() {
		return jobId;
	}

	public String getName() {
		return name;
	}

	public String getTempName() {
		return tempName;
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	public static String getFileContents(OutputFileHolder fileHolder) throws IOException {
		// The bytes are decoded with the platform default charset. A holder that was never
		// downloaded has a null temp name, which Paths.get rejects.
		return new String(Files.readAllBytes(Paths.get(fileHolder.getTempName())));
	}

	/**
	 * The local copies of the downloaded files.
	 */
	public static Set<File> fileHolderSet(List<OutputFileHolder> fileHolders) {
		// LinkedHashSet keeps list order and drops holders that share a path. Holders without a
		// local copy are left out.
		Set<File> files = new LinkedHashSet<File>();
		for (OutputFileHolder fileHolder : fileHolders) {
			if (null != fileHolder.getTempName()) {
				files.add(new File(fileHolder.getTempName()));
			}
		}
		return files;
	}
}
