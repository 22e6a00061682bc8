// Stand-in for the Globus WSRF container: a resource key made of a name and a value.
package org.globus.wsrf.impl;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceKey;

public class SimpleResourceKey implements ResourceKey {
	private final QName name;
	private final Object value;

	public SimpleResourceKey(QName name, Object value) {
		this.name = name;
		this.value = value;
	}

	public QName getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public boolean equals(Object o) {
		return o instanceof ResourceKey && name.equals(((ResourceKey) o).getName()) && value.equals(((ResourceKey) o).getValue());
	}

	public int hashCode() {
		return value.hashCode();
	}
}
