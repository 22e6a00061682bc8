package org.bradabex.cagrid.service.compmarker.mage.service.globus.resource;

import org.globus.wsrf.impl.ResourceHomeImpl;

/**
 * Resource home of the ComparativeMarkerSelMAGESvc service.
 */
public class ComparativeMarkerSelMAGESvcResourceHome extends ResourceHomeImpl {
}
