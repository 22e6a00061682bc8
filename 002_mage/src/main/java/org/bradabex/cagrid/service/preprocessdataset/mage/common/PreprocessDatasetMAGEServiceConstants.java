/*
 * Holds the XML qualified names that identify this service's resource key, resource property set
 * and service metadata.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.common;

/**
 * This interface stores the service constants for a grid service.
 */
public interface PreprocessDatasetMAGEServiceConstants {
	
    public static final String SERVICE_NS = "http://org.bradabex.cagrid.service/PreprocessDatasetMAGEService";
    /**
     * The key and property-set names are both built on SERVICE_NS, so changing that namespace
     * renames both together.
     */
    public static final javax.xml.namespace.QName RESOURCE_KEY = new javax.xml.namespace.QName(SERVICE_NS, "PreprocessDatasetMAGEServiceKey");
    public static final javax.xml.namespace.QName RESOURCE_PROPERTY_SET = new javax.xml.namespace.QName(SERVICE_NS, "PreprocessDatasetMAGEServiceResourceProperties");
    public static final javax.xml.namespace.QName SERVICEMETADATA = new javax.xml.namespace.QName("gme://caGrid.caBIG/1.0/gov.nih.nci.cagrid.metadata", "ServiceMetadata");
        
}
