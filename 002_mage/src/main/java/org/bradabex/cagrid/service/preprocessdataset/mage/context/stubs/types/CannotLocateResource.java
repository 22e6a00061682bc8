package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types;

import org.oasis.wsrf.faults.BaseFaultType;

/**
 * Fault of the context operations: the addressed analysis context does not exist.
 */
public class CannotLocateResource extends BaseFaultType {
}
