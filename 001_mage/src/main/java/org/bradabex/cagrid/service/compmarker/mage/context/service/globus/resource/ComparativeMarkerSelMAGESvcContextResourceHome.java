/*
 * Creates resources for this service context, keys each with a fresh UUID, registers them in the
 * inherited resource home, and builds endpoint references pointing at them. A key must come from
 * createResource before getResource can find it. getResourceReference and getAddressedResource
 * read the current request's Axis message or resource context, so they only work while a request
 * is being handled.
 */
package org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource;

import org.apache.axis.MessageContext;
import org.apache.axis.components.uuid.UUIDGen;
import org.apache.axis.components.uuid.UUIDGenFactory;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.cagrid.service.compmarker.mage.context.common.ComparativeMarkerSelMAGESvcContextConstants;
import org.bradabex.cagrid.service.compmarker.mage.context.stubs.ComparativeMarkerSelMAGESvcContextResourceProperties;
import org.bradabex.cagrid.service.compmarker.mage.context.stubs.types.ComparativeMarkerSelMAGESvcContextReference;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.ResourceException;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.impl.ResourceHomeImpl;
import org.globus.wsrf.impl.SimpleResourceKey;
import org.globus.wsrf.utils.AddressingUtils;

/** 
 * Resource home of the ComparativeMarkerSelMAGESvcContext service: creates,
 * finds and references its resources.
 */
public class ComparativeMarkerSelMAGESvcContextResourceHome extends ResourceHomeImpl {
	/**
	 * One generator is shared by every instance of this home, so keys are unique across all
	 * resources it creates.
	 */
	private static final UUIDGen UUIDGEN = UUIDGenFactory.getUUIDGen();

	/**
	 * The key is set and the resource initialized before add, so an exception during initialize
	 * leaves nothing registered under that key.
	 */
	@SuppressWarnings("unchecked")
    public ResourceKey createResource() throws Exception {
		// get an instance of the resource
		ComparativeMarkerSelMAGESvcContextResource resource = (ComparativeMarkerSelMAGESvcContextResource) createNewInstance();

		// generate the default resource properties
		ComparativeMarkerSelMAGESvcContextResourceProperties props = new ComparativeMarkerSelMAGESvcContextResourceProperties();
		
		// create the new id
		Object id = UUIDGEN.nextUUID();

		// defines the resource's resource id
		ResourceKey key = new SimpleResourceKey(getKeyTypeName(), id);

		// sets the resource key in the implementation resource
		resource.setResourceKey(key);

		// initialize the resource
		resource.initialize(props, ComparativeMarkerSelMAGESvcContextConstants.RESOURCE_PROPERTY_SET, id);

		// add the resource to the service resource home
		add(key, resource);

		return key;

	}
	

	
    /**
     * Needs an active Axis message context whose "transport.url" property is set.
     */
    public ComparativeMarkerSelMAGESvcContextReference getResourceReference(ResourceKey key)
            throws Exception {
        MessageContext ctx = MessageContext.getCurrentContext();
        String transportURL = (String) ctx.getProperty("transport.url");
        transportURL = transportURL.substring(0, transportURL.lastIndexOf('/') + 1);
        transportURL = transportURL + "ComparativeMarkerSelMAGESvcContext";
        EndpointReferenceType epr = AddressingUtils.createEndpointReference(transportURL, key);
        ComparativeMarkerSelMAGESvcContextReference ref = new ComparativeMarkerSelMAGESvcContextReference();
        ref.setEndpointReference(epr);
        return ref;
    }


    public ComparativeMarkerSelMAGESvcContextResource getResource(ResourceKey key) throws ResourceException {
        ComparativeMarkerSelMAGESvcContextResource thisResource = (ComparativeMarkerSelMAGESvcContextResource)this.find(key);
        return thisResource;
    }


    /**
     * Resolves the resource from the endpoint reference of the current request rather than from a
     * key argument.
     */
    public ComparativeMarkerSelMAGESvcContextResource getAddressedResource() throws Exception {
        ComparativeMarkerSelMAGESvcContextResource thisResource = (ComparativeMarkerSelMAGESvcContextResource)ResourceContext.getResourceContext().getResource();
        return thisResource;
    }

}
