/*
 * Holds the connection state the context client needs: it resolves the endpoint into a port-type
 * stub once at construction and keeps a lock object that subclasses synchronize on around each
 * stub call. Both constructors let the security base class record the endpoint and credential
 * first and only then build the stub, because stub creation reads getEndpointReference(). It also
 * offers convenience destroy and setTerminationTime calls that build the WSRF request messages
 * themselves.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.client;

import gov.nih.nci.cagrid.introduce.security.client.ServiceSecurityClient;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.AxisClient;
import org.apache.axis.client.Stub;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.addressing.EndpointReferenceType;

/** 
 * This client accesses the WSRF based service.
 */
public abstract class PreprocessDatasetMAGEServiceContextClientBase extends ServiceSecurityClient {
    protected org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.PreprocessDatasetMAGEServiceContextPortType portType;
    /**
     * Lock guarding portType; it is held across security configuration and invocation so that
     * per-operation settings are not replaced by another thread mid-call.
     */
    protected Object portTypeMutex;
    protected org.globus.wsrf.NotificationConsumerManager consumer;
    protected EndpointReferenceType consumerEPR;

    public PreprocessDatasetMAGEServiceContextClientBase(String url, org.globus.gsi.GlobusCredential proxy) throws org.apache.axis.types.URI.MalformedURIException, java.rmi.RemoteException {
        super(url,proxy);
        // No notification consumer exists after construction; both notification fields start null.
        this.consumer = null;
        this.consumerEPR = null;
        initialize();
    }

    public PreprocessDatasetMAGEServiceContextClientBase(EndpointReferenceType epr, org.globus.gsi.GlobusCredential proxy) throws org.apache.axis.types.URI.MalformedURIException, java.rmi.RemoteException {
        super(epr,proxy);
        this.consumer = null;
        this.consumerEPR = null;
        initialize();
    }

    private void initialize() throws java.rmi.RemoteException {
        this.portTypeMutex = new Object();
        this.portType = createPortType();
    }

    private org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.PreprocessDatasetMAGEServiceContextPortType createPortType()
        throws java.rmi.RemoteException {
       org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.service.PreprocessDatasetMAGEServiceContextServiceAddressingLocator locator = new org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.service.PreprocessDatasetMAGEServiceContextServiceAddressingLocator();
        // attempt to load our context sensitive wsdd file
        java.io.InputStream resourceAsStream = this.getClass().getResourceAsStream("client-config.wsdd");
        // If a client-config.wsdd resource is found beside this object's runtime class, its Axis
        // configuration drives the locator; otherwise the locator keeps its default engine.
        if (resourceAsStream != null) {
            // we found it, use it.
            EngineConfiguration engineConfig = new FileProvider(resourceAsStream);
            locator.setEngine(new AxisClient(engineConfig));
        }
        org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.PreprocessDatasetMAGEServiceContextPortType port = null;
        try {
          // Binds the stub to the endpoint recorded by the superclass constructor, which is why
          // initialize must run after super.
          port = locator.getPreprocessDatasetMAGEServiceContextPortTypePort(getEndpointReference());
        } catch (Exception e) {
            // Any locator failure, including a bad endpoint reference, is rethrown as a
            // RemoteException whose message starts with "Unable to locate portType:" and which
            // keeps the cause.
            throw new java.rmi.RemoteException("Unable to locate portType:"
                + e.getMessage(), e);
        }
        return port;
    }

    public org.oasis.wsrf.lifetime.DestroyResponse destroy()
        throws java.rmi.RemoteException {
        synchronized (portTypeMutex) {
            // Builds an empty Destroy message itself, so callers need no WSRF types.
            org.oasis.wsrf.lifetime.Destroy params = new org.oasis.wsrf.lifetime.Destroy();
            configureStubSecurity((Stub)portType,"destroy");
            org.oasis.wsrf.lifetime.DestroyResponse boxedResult = portType.destroy(params);
            return boxedResult;
        }
    }

    public org.oasis.wsrf.lifetime.SetTerminationTimeResponse setTerminationTime(
        java.util.Calendar requestedTerminationTime)
        throws java.rmi.RemoteException {
        synchronized (portTypeMutex) {
            configureStubSecurity((Stub)portType,"setTerminationTime");
            // Wraps the requested calendar time in a SetTerminationTime message, passing a null
            // calendar through as given.
            org.oasis.wsrf.lifetime.SetTerminationTime params = new org.oasis.wsrf.lifetime.SetTerminationTime(requestedTerminationTime);
            org.oasis.wsrf.lifetime.SetTerminationTimeResponse boxedResult = portType.setTerminationTime(params);
            return boxedResult;
        }
    }

}
