// Stand-in for the WS-ResourceLifetime message: the answer to Destroy.
package org.oasis.wsrf.lifetime;

public class DestroyResponse {
}
