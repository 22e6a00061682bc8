// Stand-in for the WS-Addressing endpoint reference of the Globus container: a service address and
// the key of the resource it addresses.
package org.apache.axis.message.addressing;

import org.globus.wsrf.ResourceKey;

public class EndpointReferenceType {
	private String address;
	private ResourceKey resourceKey;

	public EndpointReferenceType() {
	}

	public EndpointReferenceType(String address, ResourceKey resourceKey) {
		this.address = address;
		this.resourceKey = resourceKey;
	}

	public String getAddress() {
		return address;
	}

	public ResourceKey getResourceKey() {
		return resourceKey;
	}
}
