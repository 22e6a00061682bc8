package org.bradabex.cagrid.service.preprocessdataset.mage.service.globus.resource;

/** 
 * Manages any resource properties (metadata) used by this WS-Resource.
 */
public class PreprocessDatasetMAGEServiceResource extends PreprocessDatasetMAGEServiceResourceBase {
	
}
