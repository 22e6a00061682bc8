/*
 * Holds the XML names of the analysis context service: its namespace, the QName that carries a
 * context's resource key in endpoint references, and the QName of its resource property set.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.common;

/**
 * This interface stores the constants of the analysis context service.
 */
public interface PreprocessDatasetMAGEServiceContextConstants {

	public static final String SERVICE_NS = "http://org.bradabex.cagrid.service/PreprocessDatasetMAGEService/Context";
	/**
	 * MageServicesExample.deploy gives this QName to the context home as its key name.
	 */
	public static final javax.xml.namespace.QName RESOURCE_KEY = new javax.xml.namespace.QName(SERVICE_NS, "PreprocessDatasetMAGEServiceContextKey");
	public static final javax.xml.namespace.QName RESOURCE_PROPERTY_SET = new javax.xml.namespace.QName(SERVICE_NS, "PreprocessDatasetMAGEServiceContextResourceProperties");
}
