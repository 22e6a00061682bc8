/*
 * Looks up WSRF resource homes through JNDI for the service handling the current Axis request. The
 * typed getters pass a fixed key to getResourceHome and cast the result, and getConfiguration
 * delegates to the configuration class's static accessor.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.service;

import java.rmi.RemoteException;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.axis.MessageContext;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResourceHome;
import org.bradabex.cagrid.service.preprocessdataset.mage.service.globus.resource.PreprocessDatasetMAGEServiceResourceHome;
import org.globus.wsrf.ResourceHome;

public abstract class PreprocessDatasetMAGEServiceImplBase {
    

    public PreprocessDatasetMAGEServiceImplBase() throws RemoteException {
    }	

  public  PreprocessDatasetMAGEServiceConfiguration getConfiguration() throws Exception {
    return PreprocessDatasetMAGEServiceConfiguration.getConfiguration();
  }

  public  PreprocessDatasetMAGEServiceResourceHome getResourceHome() throws Exception {
    ResourceHome resource = getResourceHome("home");
    return (PreprocessDatasetMAGEServiceResourceHome)resource;
  }

  public  PreprocessDatasetMAGEServiceContextResourceHome getPreprocessDatasetMAGEServiceContextResourceHome() throws Exception {
    ResourceHome resource = getResourceHome("preprocessDatasetMAGEServiceContextHome");
    return (PreprocessDatasetMAGEServiceContextResourceHome)resource;
  }

  /**
   * Must run inside a request, because the path comes from the current MessageContext. With target
   * "x/Svc" and key "home", the name is java:comp/env//services/x/Svc/home. Lookup or cast
   * failures are wrapped in an Exception naming the key.
   */
  protected  ResourceHome getResourceHome(String resourceKey) throws Exception {
    MessageContext ctx = MessageContext.getCurrentContext();
    ResourceHome resourceHome = null;
    String servicePath = ctx.getTargetService();
    String jndiName = "java:comp/env//services/" + servicePath + "/" + resourceKey;
    try {
      // Get reference to home
      Context initialContext = new InitialContext();
      resourceHome = (ResourceHome)initialContext.lookup(jndiName);
    } catch (Exception e) {
      throw new Exception("Unable to instantiate resource home. : " + resourceKey, e);
    }
    return resourceHome;
  }

}
