// Stand-in for the Globus container's JNDI: one in-memory naming context for the whole JVM,
// which new InitialContext() reaches through jndi.properties.
package org.globus.wsrf.jndi;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class InMemoryContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return new InMemoryContext();
	}

	/** Only lookup and rebind are served; names are plain strings. */
	static class InMemoryContext extends InitialContext {
		private static final Map<String, Object> bindings = new ConcurrentHashMap<String, Object>();

		InMemoryContext() throws NamingException {
			super(true);
		}

		public Object lookup(String name) throws NamingException {
			Object bound = bindings.get(name);
			if (bound == null) {
				throw new NameNotFoundException(name);
			}
			return bound;
		}

		public void rebind(String name, Object object) {
			bindings.put(name, object);
		}
	}
}
