// Stand-in for the WS-ResourceLifetime message: the answer to SetTerminationTime.
package org.oasis.wsrf.lifetime;

public class SetTerminationTimeResponse {
}
