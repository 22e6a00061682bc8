// Stand-in for caGrid Transfer: creates upload and download transfer contexts over local files.
package org.cagrid.transfer.context.service.helper;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;

import org.cagrid.transfer.context.service.globus.resource.TransferServiceContextResource;
import org.cagrid.transfer.context.stubs.types.TransferServiceContextReference;
import org.cagrid.transfer.descriptor.DataDescriptor;

public class TransferServiceHelper {

	/** An upload context over a new temporary file; the callback gets it once it is staged. */
	public static TransferServiceContextReference createTransferContext(DataDescriptor dd, DataStagedCallback callback) throws RemoteException {
		try {
			File file = File.createTempFile("transfer", ".dat");
			return new TransferServiceContextReference(new TransferServiceContextResource(file.getAbsolutePath(), callback));
		} catch (IOException e) {
			throw new RemoteException("Unable to create transfer context", e);
		}
	}

	/** A download context over the given file; contexts here are never destroyed, so the file stays. */
	public static TransferServiceContextReference createTransferContext(File file, DataDescriptor dd, boolean deleteOnDestroy) throws RemoteException {
		return new TransferServiceContextReference(new TransferServiceContextResource(file.getAbsolutePath(), null));
	}
}
