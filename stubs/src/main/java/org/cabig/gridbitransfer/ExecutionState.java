// Stand-in for the caBIG grid transfer type: the state of one analysis run.
package org.cabig.gridbitransfer;

import org.cabig.icr.asbp.parameter.ParameterList;

public class ExecutionState {
	/** Written by the analysis thread and read by the polling request thread. */
	private volatile String status;
	private volatile String infilename;
	private volatile String outfilename;
	private volatile ParameterList params;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInfilename() {
		return infilename;
	}

	public void setInfilename(String infilename) {
		this.infilename = infilename;
	}

	public String getOutfilename() {
		return outfilename;
	}

	public void setOutfilename(String outfilename) {
		this.outfilename = outfilename;
	}

	public ParameterList getParams() {
		return params;
	}

	public void setParams(ParameterList params) {
		this.params = params;
	}
}
