package org.bradabex.cabig.util;

import java.util.ResourceBundle;

/**
 * The BradaBex server settings of one service, read from the resource bundle of the given base name
 * (a BradaBex.properties beside the service): the URLs of task submission, job status and file
 * download, the user name and password, and the LSID of the service's task.
 */
public class BradaBexConfig {

	private final ResourceBundle bundle;

	public BradaBexConfig(String bundleBaseName) {
		// getBundle throws MissingResourceException when no bundle of this base name is found, so
		// a missing settings file fails here, at construction.
		bundle = ResourceBundle.getBundle(bundleBaseName);
	}

	public String getSubmitTaskUrl() {
		// Each getter reads the bundle on every call; a key the bundle lacks throws
		// MissingResourceException.
		return bundle.getString("submitTaskUrl");
	}

	public String getStatusUrl() {
		return bundle.getString("statusUrl");
	}

	public String getDownloadUrl() {
		return bundle.getString("downloadUrl");
	}

	public String getUsername() {
		return bundle.getString("username");
	}

	public String getPassword() {
		return bundle.getString("password");
	}

	public String getTaskLsid() {
		return bundle.getString("taskLsid");
	}
}
