// Stand-in for caGrid Transfer: the reference to a transfer context, through which a client puts or
// reads its data.
package org.cagrid.transfer.context.stubs.types;

import org.cagrid.transfer.context.service.globus.resource.TransferServiceContextResource;

public class TransferServiceContextReference {
	private final TransferServiceContextResource resource;

	public TransferServiceContextReference(TransferServiceContextResource resource) {
		this.resource = resource;
	}

	public TransferServiceContextResource getResource() {
		return resource;
	}
}
