// Stand-in for the WS-ResourceLifetime message: destroy the addressed resource.
package org.oasis.wsrf.lifetime;

public class Destroy {
}
