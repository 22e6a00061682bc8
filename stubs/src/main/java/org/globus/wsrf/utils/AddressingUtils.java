// Stand-in for the Globus WSRF container: builds endpoint references.
package org.globus.wsrf.utils;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.ResourceKey;

public class AddressingUtils {
	public static EndpointReferenceType createEndpointReference(String address, ResourceKey key) {
		return new EndpointReferenceType(address, key);
	}
}
