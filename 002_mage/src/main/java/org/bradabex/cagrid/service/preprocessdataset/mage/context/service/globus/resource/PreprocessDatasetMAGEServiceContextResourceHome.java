/*
 * Creates, finds and addresses the per-client resources of the service context. createResource
 * builds a resource keyed by a fresh UUID and registers it under that key. getResourceReference
 * turns such a key into an endpoint reference that the client uses for later calls.
 * getAddressedResource returns the resource that the current call targets, and the context
 * implementation reaches its ExecutionState through it.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource;

import org.apache.axis.MessageContext;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.common.PreprocessDatasetMAGEServiceContextConstants;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.PreprocessDatasetMAGEServiceContextResourceProperties;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.ResourceException;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.impl.ResourceHomeImpl;
import org.globus.wsrf.impl.SimpleResourceKey;
import org.globus.wsrf.utils.AddressingUtils;

/** 
 * Resource home for this service context. The resource home keeps track of
 * the "instances" of the current service, e.g., current service resources.
 */
public class PreprocessDatasetMAGEServiceContextResourceHome extends ResourceHomeImpl {
	/**
	 * Shared generator whose UUIDs become the key values of new resources.
	 */
	private final static org.apache.axis.components.uuid.UUIDGen UUIDGEN = 
		org.apache.axis.components.uuid.UUIDGenFactory.getUUIDGen();
	
	public ResourceKey createResource() throws Exception {
		// The cast requires the created instance to be a
		// PreprocessDatasetMAGEServiceContextResource.
		PreprocessDatasetMAGEServiceContextResource resource = (PreprocessDatasetMAGEServiceContextResource) createNewInstance();
		PreprocessDatasetMAGEServiceContextResourceProperties props = new PreprocessDatasetMAGEServiceContextResourceProperties();
		Object id = UUIDGEN.nextUUID();
		ResourceKey key = new SimpleResourceKey(this.getKeyTypeName(), id);
		resource.setResourceKey(key);
		// The key is set and the resource initialized before add registers it under that same key,
		// so getResource(key) can find it later.
		resource.initialize(props, PreprocessDatasetMAGEServiceContextConstants.RESOURCE_PROPERTY_SET, id);
		add(key, resource);
		return key;
	}
	
	public org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.PreprocessDatasetMAGEServiceContextReference getResourceReference(ResourceKey key)
    throws Exception {    	    	
		MessageContext ctx = MessageContext.getCurrentContext();
		// Must be called during an Axis request, since the URL comes from the current
		// MessageContext.
		String transportURL = (String)ctx.getProperty(org.apache.axis.MessageContext.TRANS_URL);
		// Replaces the last path segment, so "/wsrf/services/cagrid/PreprocessDatasetMAGEService"
		// becomes ".../cagrid/PreprocessDatasetMAGEServiceContext". A URL without any '/' leaves
		// only the context name.
		transportURL = transportURL.substring(0, transportURL.lastIndexOf('/') + 1);
		transportURL = transportURL + "PreprocessDatasetMAGEServiceContext";
    	// The key is embedded in the reference, so calls sent to it address this resource.
    	EndpointReferenceType epr = AddressingUtils.createEndpointReference(transportURL, key);
    	org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.PreprocessDatasetMAGEServiceContextReference ref = new org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.PreprocessDatasetMAGEServiceContextReference();
    	ref.setEndpointReference(epr);
        return ref;		
    }
	
   public PreprocessDatasetMAGEServiceContextResource getResource(ResourceKey key) throws ResourceException {
	    // Looks up the resource by the key that createResource registered.
	    PreprocessDatasetMAGEServiceContextResource thisResource = (PreprocessDatasetMAGEServiceContextResource) this.find(key);
	    return thisResource;
	}

	
	   public PreprocessDatasetMAGEServiceContextResource getAddressedResource() throws Exception {
	    // The resource is resolved from the current call's resource context, which is set by the
	    // key in the request's endpoint reference.
	    PreprocessDatasetMAGEServiceContextResource thisResource = (PreprocessDatasetMAGEServiceContextResource) ResourceContext.getResourceContext().getResource();
	    return thisResource;
	}
	
	
	
}
