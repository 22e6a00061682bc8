// Stand-in for the caGrid Introduce client base: keeps the service's endpoint reference; sets no security.
package gov.nih.nci.cagrid.introduce.security.client;

import java.rmi.RemoteException;

import org.apache.axis.client.Stub;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.types.URI;
import org.apache.axis.types.URI.MalformedURIException;
import org.globus.gsi.GlobusCredential;

public abstract class ServiceSecurityClient {
	private final EndpointReferenceType endpointReference;

	public ServiceSecurityClient(String url, GlobusCredential proxy) throws MalformedURIException, RemoteException {
		this(new EndpointReferenceType(new URI(url).toString(), null), proxy);
	}

	public ServiceSecurityClient(EndpointReferenceType epr, GlobusCredential proxy) throws MalformedURIException, RemoteException {
		this.endpointReference = epr;
	}

	public EndpointReferenceType getEndpointReference() {
		return endpointReference;
	}

	/**
	 * Empty in this stub; the caGrid class sets the service's security properties on the stub
	 * here.
	 */
	protected void configureStubSecurity(Stub stub, String method) throws RemoteException {
	}
}
