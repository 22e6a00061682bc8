// Stand-in for the WS-ResourceLifetime message: the requested termination time of the addressed resource.
package org.oasis.wsrf.lifetime;

import java.util.Calendar;

public class SetTerminationTime {
	private final Calendar requestedTerminationTime;

	public SetTerminationTime(Calendar requestedTerminationTime) {
		this.requestedTerminationTime = requestedTerminationTime;
	}

	public Calendar getRequestedTerminationTime() {
		return requestedTerminationTime;
	}
}
