package org.bradabex.cagrid.example;

import org.bradabex.server.BradaBexServer;
import org.junit.rules.ExternalResource;

/**
 * Both services deployed as the example deploys them, and the BradaBex server stand-in on the port
 * of the services' settings, for user "cagrid" with the given password.
 */
public class DeployedServices extends ExternalResource {

	private final String password;
	private BradaBexServer server;

	public DeployedServices(String password) {
		this.password = password;
	}

	protected void before() throws Throwable {
		MageServicesExample.deploy();
		server = new BradaBexServer(18080, "cagrid", password);
		server.start();
	}

	protected void after() {
		// Only the server is stopped; the deployed services stay in place.
		server.stop();
	}
}
