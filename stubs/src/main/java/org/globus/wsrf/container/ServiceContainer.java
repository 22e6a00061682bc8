// Stand-in for the Globus WSRF container: deploys service providers and their resource homes in this
// JVM and dispatches calls addressed by endpoint references to them.
package org.globus.wsrf.container;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.server.AxisServer;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.ResourceException;
import org.globus.wsrf.ResourceLifetime;
import org.oasis.wsrf.lifetime.DestroyResponse;
import org.oasis.wsrf.lifetime.SetTerminationTime;
import org.oasis.wsrf.lifetime.SetTerminationTimeResponse;

public class ServiceContainer {
	private static final String SERVICES = "/services/";
	private static final Map<String, Object> providers = new ConcurrentHashMap<String, Object>();
	private static final Engine engine = new Engine();

	/** Serves the calls addressed to ".../services/" + serviceName with the provider's methods. */
	public static void deploy(String serviceName, Object provider) {
		providers.put(serviceName, provider);
	}

	/** Binds a resource home under the JNDI name that the service's code looks it up by. */
	public static void bindHome(String serviceName, String homeName, Object home) throws NamingException {
		new InitialContext().rebind("java:comp/env/" + SERVICES + serviceName + "/" + homeName, home);
	}

	/**
	 * Calls the operation of the service that the reference addresses, with the reference's
	 * address, target service and resource key in the current MessageContext. destroy and
	 * setTerminationTime are the container's own operations on the addressed resource. Faults of
	 * the operation pass through unchanged.
	 */
	public static Object invoke(EndpointReferenceType epr, String operation, Object request) throws RemoteException {
		String address = epr.getAddress();
		String serviceName = address.substring(address.indexOf(SERVICES) + SERVICES.length());
		MessageContext ctx = new MessageContext(engine);
		ctx.setTargetService(serviceName);
		ctx.setProperty(MessageContext.TRANS_URL, address);
		ctx.setProperty(ResourceContext.RESOURCE_KEY, epr.getResourceKey());
		Engine.setCurrent(ctx);
		try {
			ResourceContext resourceContext = ResourceContext.getResourceContext();
			if ("destroy".equals(operation)) {
				resourceContext.getResourceHome().remove(resourceContext.getResourceKey());
				return new DestroyResponse();
			}
			if ("setTerminationTime".equals(operation)) {
				ResourceLifetime resource = (ResourceLifetime) resourceContext.getResource();
				resource.setTerminationTime(((SetTerminationTime) request).getRequestedTerminationTime());
				return new SetTerminationTimeResponse();
			}
			// Requests reach the provider's method as the same object, on the caller's thread in
			// this JVM. The Globus container instead receives each call as a SOAP message over
			// HTTP.
			Object provider = providers.get(serviceName);
			if (provider != null) {
				for (Method method : provider.getClass().getMethods()) {
					if (method.getName().equals(operation) && method.getParameterCount() == 1) {
						return method.invoke(provider, request);
					}
				}
			}
			throw new RemoteException("No operation " + operation + " at " + address);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RemoteException) {
				throw (RemoteException) e.getCause();
			}
			throw new RemoteException(String.valueOf(e.getCause()), e.getCause());
		} catch (ResourceException | IllegalAccessException e) {
			throw new RemoteException(e.getMessage(), e);
		} finally {
			Engine.setCurrent(null);
		}
	}

	/** The engine of the calls' MessageContexts; a subclass only to set the current one. */
	private static class Engine extends AxisServer {
		Engine() {
			super(new SimpleProvider());
		}

		static void setCurrent(MessageContext ctx) {
			setCurrentMessageContext(ctx);
		}
	}
}
