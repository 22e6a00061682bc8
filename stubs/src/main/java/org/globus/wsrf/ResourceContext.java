// Stand-in for the Globus WSRF container: the resource that the current call addresses, found
// through the home bound for the call's target service and the key of its endpoint reference.
package org.globus.wsrf;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.axis.MessageContext;

public class ResourceContext {
	/** MessageContext property that holds the key of the addressed resource. */
	public static final String RESOURCE_KEY = "org.globus.wsrf.resourceKey";

	private final MessageContext messageContext;

	private ResourceContext(MessageContext messageContext) {
		this.messageContext = messageContext;
	}

	public static ResourceContext getResourceContext() {
		return new ResourceContext(MessageContext.getCurrentContext());
	}

	public ResourceKey getResourceKey() {
		return (ResourceKey) messageContext.getProperty(RESOURCE_KEY);
	}

	public ResourceHome getResourceHome() throws ResourceException {
		String jndiName = "java:comp/env//services/" + messageContext.getTargetService() + "/home";
		try {
			return (ResourceHome) new InitialContext().lookup(jndiName);
		} catch (NamingException e) {
			throw new ResourceException("No resource home bound at " + jndiName, e);
		}
	}

	public Object getResource() throws ResourceException {
		return getResourceHome().find(getResourceKey());
	}
}
