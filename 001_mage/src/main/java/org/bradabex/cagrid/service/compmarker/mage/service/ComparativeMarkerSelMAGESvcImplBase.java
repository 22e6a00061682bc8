package org.bradabex.cagrid.service.compmarker.mage.service;

import java.rmi.RemoteException;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.axis.MessageContext;
import org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource.ComparativeMarkerSelMAGESvcContextResourceHome;
import org.bradabex.cagrid.service.compmarker.mage.service.globus.resource.ComparativeMarkerSelMAGESvcResourceHome;
import org.globus.wsrf.ResourceHome;

/** 
 * Base class of the Comparative Marker Selection service; gives access to the
 * service configuration and to the resource homes bound in JNDI.
 */
public abstract class ComparativeMarkerSelMAGESvcImplBase {
	
	
	public ComparativeMarkerSelMAGESvcImplBase() throws RemoteException {
		
	}
  public ComparativeMarkerSelMAGESvcConfiguration getConfiguration() throws Exception {
    return ComparativeMarkerSelMAGESvcConfiguration.getConfiguration();
  }
  /**
   * Returns the resource home for the <code>ComparativeMarkerSelMAGESvc</code> service.
   * @return The resource home for this service. 
   */
	public ComparativeMarkerSelMAGESvcResourceHome getResourceHome() throws Exception {
		ResourceHome resource = getResourceHome("home");
		return (ComparativeMarkerSelMAGESvcResourceHome) resource;
	}
	
  /**
   * Returns the resource home for the <code>ComparativeMarkerSelMAGESvcContextHome</code> service.
   * @return The resource home for this service. 
   */
	public ComparativeMarkerSelMAGESvcContextResourceHome getComparativeMarkerSelMAGESvcContextResourceHome() throws Exception {
		ResourceHome resource = getResourceHome("comparativeMarkerSelMAGESvcContextHome");
		return (ComparativeMarkerSelMAGESvcContextResourceHome) resource;
	}

	
	/**
	 * Looks up a resource home bound under the calling service's JNDI path, so it only works
	 * inside a request where a current Axis MessageContext exists.
	 */
	protected ResourceHome getResourceHome(String resourceKey) throws Exception{
		
		MessageContext ctx = MessageContext.getCurrentContext();
		ResourceHome resourceHome = null;

		String servicePath = ctx.getTargetService();

		String jndiName = "java:comp/env//services/" + servicePath + "/" + resourceKey;
		
		try {
			Context initialContext = new InitialContext();		
			resourceHome = (ResourceHome) initialContext.lookup(jndiName);
		} catch (Exception e) {
			// Lookup and cast failures are rethrown with the key appended, so the log shows which
			// home was missing.
			throw new Exception("Unable to instantiate resource home."+" : "+resourceKey, e);
		}
		return resourceHome;
	}
	
}
