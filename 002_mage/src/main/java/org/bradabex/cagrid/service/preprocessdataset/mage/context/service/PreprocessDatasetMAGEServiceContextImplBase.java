/*
 * Gives service context code access to the service configuration and to WSRF resource homes. The
 * homes are found by JNDI lookup under the path of the service that the current Axis request
 * targets.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.service;

import java.rmi.RemoteException;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.axis.MessageContext;

/**
 * Implementation helper class that returns references to all configured service
 * resources and properties.
 */
public abstract class PreprocessDatasetMAGEServiceContextImplBase {
	public PreprocessDatasetMAGEServiceContextImplBase() throws RemoteException {
		super();
	}

	public org.bradabex.cagrid.service.preprocessdataset.mage.service.PreprocessDatasetMAGEServiceConfiguration getConfiguration()
			throws Exception {
		return org.bradabex.cagrid.service.preprocessdataset.mage.service.PreprocessDatasetMAGEServiceConfiguration
				.getConfiguration();
	}

	/**
	 * The "home" key resolves the context's own resource home, through which getResult and
	 * submitData reach the addressed resource.
	 */
	public org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResourceHome getResourceHome()
			throws Exception {
        org.globus.wsrf.ResourceHome resource = getResourceHome("home");
        return (org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResourceHome)resource;
	}

	/**
	 * The same lookup under another key reaches the main service's resource home.
	 */
	public org.bradabex.cagrid.service.preprocessdataset.mage.service.globus.resource.PreprocessDatasetMAGEServiceResourceHome getPreprocessDatasetMAGEServiceResourceHome()
			throws Exception {
        org.globus.wsrf.ResourceHome resource = getResourceHome("preprocessDatasetMAGEServiceHome");
        return (org.bradabex.cagrid.service.preprocessdataset.mage.service.globus.resource.PreprocessDatasetMAGEServiceResourceHome)resource;
	}

	/**
	 * Must run within an Axis request, because the service path comes from the current
	 * MessageContext.
	 */
	protected org.globus.wsrf.ResourceHome getResourceHome(String resourceKey)
			throws Exception {

		MessageContext ctx = MessageContext.getCurrentContext();

		org.globus.wsrf.ResourceHome resourceHome = null;
		String servicePath = ctx.getTargetService();
		// For example, target service "cagrid/X" and key "home" give
		// "java:comp/env//services/cagrid/X/home", with the doubled slash kept as written.
		String jndiName = "java:comp/env//services/" + servicePath + "/"
				+ resourceKey;

		try {
			Context initialContext = new InitialContext();
			resourceHome = (org.globus.wsrf.ResourceHome) initialContext
					.lookup(jndiName);
		} catch (Exception e) {
			// A failed lookup or a failed cast is rethrown with the key in the message and the
			// cause attached.
			throw new Exception(
					"Unable to instantiate resource home. : "
							+ resourceKey, e);
		}

		return resourceHome;
	}
}
