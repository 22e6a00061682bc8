package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types;

import org.oasis.wsrf.faults.BaseFaultType;

/**
 * Fault of getResult: the analysis has not finished; the description holds its status.
 */
public class AnalysisNotComplete extends BaseFaultType {
}
