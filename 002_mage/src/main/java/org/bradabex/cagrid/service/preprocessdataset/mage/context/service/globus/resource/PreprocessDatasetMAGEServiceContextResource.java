/*
 * Concrete resource type that the context's resource home creates and finds.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource;

public class PreprocessDatasetMAGEServiceContextResource extends PreprocessDatasetMAGEServiceContextResourceBase {
}
