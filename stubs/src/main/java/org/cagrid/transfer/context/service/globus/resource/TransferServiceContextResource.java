// Stand-in for caGrid Transfer: a transfer context over a local file. An upload context hands itself
// to its callback, on a thread of its own, once its data is put and marked staged.
package org.cagrid.transfer.context.service.globus.resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.cagrid.transfer.context.service.helper.DataStagedCallback;
import org.cagrid.transfer.descriptor.DataStorageDescriptor;

public class TransferServiceContextResource {
	private final DataStorageDescriptor dataStorageDescriptor;
	private final DataStagedCallback callback;

	public TransferServiceContextResource(String location, DataStagedCallback callback) {
		this.dataStorageDescriptor = new DataStorageDescriptor(location);
		this.callback = callback;
	}

	public DataStorageDescriptor getDataStorageDescriptor() {
		return dataStorageDescriptor;
	}

	public void putData(InputStream data) throws IOException {
		Files.copy(data, Paths.get(dataStorageDescriptor.getLocation()), StandardCopyOption.REPLACE_EXISTING);
	}

	public InputStream getData() throws IOException {
		return Files.newInputStream(Paths.get(dataStorageDescriptor.getLocation()));
	}

	public void setStaged() {
		if (callback != null) {
			new Thread(() -> callback.dataStaged(this)).start();
		}
	}
}
