// Stand-in for the Globus WSRF container: an in-memory resource home; whoever deploys it sets the
// resource class and the key name.
package org.globus.wsrf.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceException;
import org.globus.wsrf.ResourceHome;
import org.globus.wsrf.ResourceKey;

/**
 * Keeps resources in one in-memory map by key; find throws ResourceException for a null or unknown
 * key, and remove calls find first, so removing an absent key throws too.
 */
public class ResourceHomeImpl implements ResourceHome {
	private final Map<ResourceKey, Object> resources = new ConcurrentHashMap<ResourceKey, Object>();
	private Class<?> resourceClass;
	private QName keyTypeName;

	public void setResourceClass(Class<?> resourceClass) {
		this.resourceClass = resourceClass;
	}

	public void setResourceKeyName(QName keyTypeName) {
		this.keyTypeName = keyTypeName;
	}

	public QName getKeyTypeName() {
		return keyTypeName;
	}

	protected Object createNewInstance() throws Exception {
		return resourceClass.getDeclaredConstructor().newInstance();
	}

	protected void add(ResourceKey key, Object resource) {
		resources.put(key, resource);
	}

	public Object find(ResourceKey key) throws ResourceException {
		Object resource = key == null ? null : resources.get(key);
		if (resource == null) {
			throw new ResourceException("No resource for key " + (key == null ? null : key.getValue()));
		}
		return resource;
	}

	public void remove(ResourceKey key) throws ResourceException {
		find(key);
		resources.remove(key);
	}
}
