package org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs;

import org.cabig.gridbitransfer.ExecutionState;

/**
 * Resource properties of an analysis context: the state of its analysis.
 */
public class PreprocessDatasetMAGEServiceContextResourceProperties {

	/**
	 * The status reported by getResult and its fault; a new context starts as "pending".
	 */
	private ExecutionState executionState;

	public ExecutionState getExecutionState() {
		return executionState;
	}

	public void setExecutionState(ExecutionState executionState) {
		this.executionState = executionState;
	}
}
