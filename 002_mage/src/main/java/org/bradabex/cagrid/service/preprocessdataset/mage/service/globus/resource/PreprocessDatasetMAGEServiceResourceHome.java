package org.bradabex.cagrid.service.preprocessdataset.mage.service.globus.resource;

import org.globus.wsrf.impl.ResourceHomeImpl;

/**
 * Resource home of the PreprocessDatasetMAGEService service.
 */
public class PreprocessDatasetMAGEServiceResourceHome extends ResourceHomeImpl {
}
