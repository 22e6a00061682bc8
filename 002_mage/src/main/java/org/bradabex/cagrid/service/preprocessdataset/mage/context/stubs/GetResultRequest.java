package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs;

/**
 * Request of the getResult operation; it carries nothing.
 */
public class GetResultRequest {
}
