// Stand-in for the caGrid Transfer type: metadata and name of the data in a transfer context.
package org.cagrid.transfer.descriptor;

public class DataDescriptor {
	private final Object metadata;
	private final String name;

	public DataDescriptor(Object metadata, String name) {
		this.metadata = metadata;
		this.name = name;
	}
}
