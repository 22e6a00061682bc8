/*
 * Declares the operations that a main service implementation or its client offers: three WSRF
 * resource-property queries, a one-shot analysis call, and a factory call for a per-analysis
 * context client.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.common;

/** 
 * This interface represents the common API for all Java implementations
 * based on the service WSDL.
 */
public interface PreprocessDatasetMAGEServiceI {
  public org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse getMultipleResourceProperties(org.oasis.wsrf.properties.GetMultipleResourceProperties_Element params) throws java.rmi.RemoteException;
  public org.oasis.wsrf.properties.GetResourcePropertyResponse getResourceProperty(javax.xml.namespace.QName params) throws java.rmi.RemoteException;
  public org.oasis.wsrf.properties.QueryResourcePropertiesResponse queryResourceProperties(org.oasis.wsrf.properties.QueryResourceProperties_Element params) throws java.rmi.RemoteException;
  /**
   * Returns an array of bio assays, computed from the input array and parameter set in a single
   * call, and can throw InvalidParameterException as well as RemoteException.
   */
  public gov.nih.nci.mageom.domain.bioassay.BioAssay[] performAnalysis(gov.nih.nci.mageom.domain.bioassay.BioAssay[] bioAssays, gridextensions.PreprocessDatasetParameterSet preprocessDatasetParameterSet) throws java.rmi.RemoteException, org.bradabex.cagrid.service.preprocessdataset.mage.stubs.types.InvalidParameterException;
  /**
   * Returns a PreprocessDatasetMAGEServiceContextClient, whose submitData and getResult calls
   * carry on the work in separate steps.
   */
  public org.bradabex.cagrid.service.preprocessdataset.mage.context.client.PreprocessDatasetMAGEServiceContextClient createAnalysis() throws java.rmi.RemoteException,org.apache.axis.types.URI.MalformedURIException;
}
