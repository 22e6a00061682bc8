package org.bradabex.cagrid.service.compmarker.mage.stubs;

/**
 * Request of the createAnalysis operation; it carries nothing.
 */
public class CreateAnalysisRequest {
}
