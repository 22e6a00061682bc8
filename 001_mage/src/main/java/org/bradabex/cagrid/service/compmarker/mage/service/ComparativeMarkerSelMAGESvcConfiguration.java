package org.bradabex.cagrid.service.compmarker.mage.service;

/**
 * The service's configuration; the service defines no settings of its own.
 */
public class ComparativeMarkerSelMAGESvcConfiguration {

	/**
	 * Built once, when the class loads. Every call returns this same instance and never throws.
	 */
	private static ComparativeMarkerSelMAGESvcConfiguration configuration = new ComparativeMarkerSelMAGESvcConfiguration();

	public static ComparativeMarkerSelMAGESvcConfiguration getConfiguration() throws Exception {
		return configuration;
	}
}
