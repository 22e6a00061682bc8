/*
 * Names the XML namespace of the analysis context service, and within it the qualified names of a
 * context resource's key and of its resource property set.
 */
package org.bradabex.cagrid.service.compmarker.mage.context.common;

/**
 * This interface stores the constants of the analysis context service.
 */
public interface ComparativeMarkerSelMAGESvcContextConstants {

	public static final String SERVICE_NS = "http://org.bradabex.cagrid.service/ComparativeMarkerSelMAGESvc/Context";
	public static final javax.xml.namespace.QName RESOURCE_KEY = new javax.xml.namespace.QName(SERVICE_NS, "ComparativeMarkerSelMAGESvcContextKey");
	public static final javax.xml.namespace.QName RESOURCE_PROPERTY_SET = new javax.xml.namespace.QName(SERVICE_NS, "ComparativeMarkerSelMAGESvcContextResourceProperties");
}
