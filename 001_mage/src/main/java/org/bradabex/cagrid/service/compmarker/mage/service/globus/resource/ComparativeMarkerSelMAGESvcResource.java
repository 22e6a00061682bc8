/*
 * Concrete resource type that adds no members to ComparativeMarkerSelMAGESvcResourceBase.
 */
package org.bradabex.cagrid.service.compmarker.mage.service.globus.resource;

public class ComparativeMarkerSelMAGESvcResource extends ComparativeMarkerSelMAGESvcResourceBase {

 
}
