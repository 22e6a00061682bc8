// Stand-in for the WS-BaseFaults type: a SOAP fault that carries descriptions.
package org.oasis.wsrf.faults;

import org.apache.axis.AxisFault;

public class BaseFaultType extends AxisFault {
	private BaseFaultTypeDescription[] description;

	public BaseFaultTypeDescription[] getDescription() {
		return description;
	}

	public void setDescription(BaseFaultTypeDescription[] description) {
		this.description = description;
	}
}
