package org.bradabex.cabig.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Talks to the BradaBex server. A task submission is answered with the job id, or with an error
 * text; the status of a job is answered, once the job is done, with the names of its output files,
 * one per line; an output file is downloaded by job id and name. Status and download carry the
 * login, and a refused login is answered with 401.
 */
public class IntegrationServletUtilities {

	/**
	 * The job id of an answered submission; any other answer is the server's error text.
	 */
	public static int parseJobId(PostMethod method) throws IOException, BradaBexExecutionException {
		// Whitespace around the id is ignored. An empty answer also becomes
		// BradaBexExecutionException, with an empty message.
		String answer = method.getResponseBodyAsString().trim();
		try {
			return Integer.parseInt(answer);
		} catch (NumberFormatException e) {
			throw new BradaBexExecutionException(answer);
		}
	}

	/**
	 * Waits until the job is done and returns its output files, not yet downloaded.
	 */
	public static List<OutputFileHolder> retrieveStatus(int jobId, BradaBexConfig config) throws IOException {
		GetMethod method = createGetMethod(config.getStatusUrl(), config, jobId, null);
		try {
			// Unlike in downloadFiles, a 401 here is not a LoginException; it is reported as an
			// IOException like any status other than 200.
			int statusCode = new HttpClient().executeMethod(method);
			if (statusCode != HttpStatus.SC_OK) {
				throw new IOException("Status of BradaBex job " + jobId + " failed: " + method.getStatusLine());
			}
			List<OutputFileHolder> files = new ArrayList<OutputFileHolder>();
			// Blank lines and whitespace around names are dropped, so an empty body gives an empty
			// list.
			for (String name : method.getResponseBodyAsString().split("\n")) {
				if (!name.trim().isEmpty()) {
					files.add(new OutputFileHolder(jobId, name.trim()));
				}
			}
			return files;
		} finally {
			method.releaseConnection();
		}
	}

	/**
	 * Downloads each file into a new temporary directory, under its own name, and sets the holder's
	 * temp name to it; downloading the same holders again makes new copies.
	 */
	public static void downloadFiles(List<OutputFileHolder> files, BradaBexConfig config) throws IOException, LoginException {
		// One client serves every download. A failure stops the loop: earlier holders keep their
		// temp names, and later ones stay null.
		HttpClient client = new HttpClient();
		for (OutputFileHolder file : files) {
			GetMethod method = createGetMethod(config.getDownloadUrl(), config, file.getJobId(), file.getName());
			try {
				int statusCode = client.executeMethod(method);
				// The 401 check comes before the general check, so a refused login surfaces as
				// LoginException and not as IOException.
				if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
					throw new LoginException("BradaBex refused the login of " + config.getUsername());
				}
				if (statusCode != HttpStatus.SC_OK) {
					throw new IOException("Download of " + file.getName() + " failed: " + method.getStatusLine());
				}
				// A new directory per file keeps the server's name without clashing with earlier
				// copies of the same name.
				File tempFile = new File(Files.createTempDirectory("bradabex").toFile(), file.getName());
				try (InputStream in = method.getResponseBodyAsStream()) {
					Files.copy(in, tempFile.toPath());
				}
				// The temp name is set only after the copy finishes, so a null temp name means the
				// file was not downloaded.
				file.setTempName(tempFile.getAbsolutePath());
			} finally {
				method.releaseConnection();
			}
		}
	}

	private static GetMethod createGetMethod(String url, BradaBexConfig config, int jobId, String fileName) {
		GetMethod method = new GetMethod(url);
		List<NameValuePair> query = new ArrayList<NameValuePair>();
		query.add(new NameValuePair("jobId", String.valueOf(jobId)));
		// A null fileName makes a status request, which sends only jobId and the login.
		if (null != fileName) {
			query.add(new NameValuePair("file", fileName));
		}
		query.add(new NameValuePair("username", config.getUsername()));
		query.add(new NameValuePair("password", config.getPassword()));
		method.setQueryString(query.toArray(new NameValuePair[query.size()]));
		return method;
	}
}
