// Stand-in for the WS-ResourceProperties message (type only).
package org.oasis.wsrf.properties;

public class GetResourcePropertyResponse {
}
