// Stand-in for the Globus WSRF container: the key naming one resource of a home.
package org.globus.wsrf;

import javax.xml.namespace.QName;

public interface ResourceKey {
	QName getName();

	Object getValue();
}
