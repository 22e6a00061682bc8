package org.bradabex.cagrid.service.preprocessdataset.mage.service;

/**
 * The service's configuration; the service defines no settings of its own.
 */
public class PreprocessDatasetMAGEServiceConfiguration {

	/**
	 * One shared instance, created eagerly; getConfiguration never throws despite its throws
	 * clause.
	 */
	private static PreprocessDatasetMAGEServiceConfiguration configuration = new PreprocessDatasetMAGEServiceConfiguration();

	public static PreprocessDatasetMAGEServiceConfiguration getConfiguration() throws Exception {
		return configuration;
	}
}
