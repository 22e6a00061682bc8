// Stand-in for the Globus WSRF container: keeps the resources of one service.
package org.globus.wsrf;

public interface ResourceHome {
	Object find(ResourceKey key) throws ResourceException;

	void remove(ResourceKey key) throws ResourceException;
}
