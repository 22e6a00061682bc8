package org.bradabex.cagrid.service.preprocessdataset.mage.service.globus.resource;

/**
 * Resource of the PreprocessDatasetMAGEService service; the service keeps no resource properties.
 */
public abstract class PreprocessDatasetMAGEServiceResourceBase {
}
