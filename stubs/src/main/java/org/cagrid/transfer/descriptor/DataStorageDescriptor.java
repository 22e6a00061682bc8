// Stand-in for the caGrid Transfer type: where a transfer context keeps its data.
package org.cagrid.transfer.descriptor;

public class DataStorageDescriptor {
	private final String location;

	public DataStorageDescriptor(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}
}
