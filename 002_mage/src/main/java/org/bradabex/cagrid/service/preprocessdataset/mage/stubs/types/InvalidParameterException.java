package org.bradabex.cagrid.service.preprocessdataset.mage.stubs.types;

import org.oasis.wsrf.faults.BaseFaultType;

/**
 * Fault of performAnalysis: an argument could not be turned into the task's input.
 */
public class InvalidParameterException extends BaseFaultType {

}
