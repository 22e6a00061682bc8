// Stand-in for the Globus WSRF container: a resource whose termination time the container sets.
package org.globus.wsrf;

import java.util.Calendar;

public interface ResourceLifetime {
	void setTerminationTime(Calendar terminationTime);

	Calendar getTerminationTime();
}
