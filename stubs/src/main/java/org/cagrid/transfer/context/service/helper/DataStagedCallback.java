// Stand-in for caGrid Transfer: told when the data of an upload context has been staged.
package org.cagrid.transfer.context.service.helper;

import org.cagrid.transfer.context.service.globus.resource.TransferServiceContextResource;

public interface DataStagedCallback {
	void dataStaged(TransferServiceContextResource resource);
}
