package org.bradabex.cagrid.service.compmarker.mage.service.globus.resource;

/**
 * Resource of the ComparativeMarkerSelMAGESvc service; the service keeps no resource properties.
 */
public abstract class ComparativeMarkerSelMAGESvcResourceBase {
}
