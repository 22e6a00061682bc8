package org.bradabex.cagrid.service.preprocessdataset.mage.stubs;

/**
 * Request of the createAnalysis operation; it carries nothing.
 */
public class CreateAnalysisRequest {
}
