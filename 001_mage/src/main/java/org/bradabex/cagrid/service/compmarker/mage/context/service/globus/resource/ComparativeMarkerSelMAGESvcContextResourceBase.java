/*
 * Holds one analysis context's key, termination time and resource properties. The execution state
 * is stored on the properties bean, so reading or writing it only works after initialize.
 */
package org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.bradabex.cagrid.service.compmarker.mage.context.stubs.ComparativeMarkerSelMAGESvcContextResourceProperties;
import org.cabig.gridbitransfer.ExecutionState;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.ResourceLifetime;

/**
 * State of an analysis context resource: its key, its resource properties (the execution state)
 * and its termination time.
 */
public abstract class ComparativeMarkerSelMAGESvcContextResourceBase implements ResourceLifetime {

	private ResourceKey resourceKey;
	private ComparativeMarkerSelMAGESvcContextResourceProperties resourceProperties;
	private Calendar terminationTime;

	/**
	 * The bean must be a ComparativeMarkerSelMAGESvcContextResourceProperties, or the cast throws.
	 * The element name and id are not kept.
	 */
	public void initialize(Object resourceBean, QName resourceElementQName, Object id) {
		this.resourceProperties = (ComparativeMarkerSelMAGESvcContextResourceProperties) resourceBean;
	}

	public void setResourceKey(ResourceKey resourceKey) {
		this.resourceKey = resourceKey;
	}

	public ExecutionState getExecutionState() {
		return resourceProperties.getExecutionState();
	}

	/**
	 * Before initialize, resourceProperties is null, so this call and getExecutionState throw
	 * NullPointerException.
	 */
	public void setExecutionState(ExecutionState executionState) {
		resourceProperties.setExecutionState(executionState);
	}

	/**
	 * Stays null until setTerminationTime is called.
	 */
	public Calendar getTerminationTime() {
		return terminationTime;
	}

	public void setTerminationTime(Calendar terminationTime) {
		this.terminationTime = terminationTime;
	}
}
