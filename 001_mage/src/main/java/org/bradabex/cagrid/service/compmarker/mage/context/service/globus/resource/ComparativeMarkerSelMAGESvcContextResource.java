package org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource;

/** 
 * Resource of the ComparativeMarkerSelMAGESvcContext service; all behaviour
 * is inherited from the base class.
 * 
 * @see org.globus.wsrf.Resource
 */
public class ComparativeMarkerSelMAGESvcContextResource extends ComparativeMarkerSelMAGESvcContextResourceBase {
	
}
