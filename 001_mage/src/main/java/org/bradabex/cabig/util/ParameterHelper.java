package org.bradabex.cabig.util;

import java.util.ArrayList;
import java.util.List;

import org.cabig.icr.asbp.parameter.Parameter;
import org.cabig.icr.asbp.parameter.ParameterList;

/**
 * Turns a ParameterList into the parameters sent to BradaBex.
 */
public class ParameterHelper {

	/**
	 * One wrapper per parameter, in list order; empty slots of the collection are skipped.
	 */
	public List<ParameterWrapper> wrapParams(ParameterList paramList) {
		List<ParameterWrapper> wrappers = new ArrayList<ParameterWrapper>();
		// paramList and its collection must not be null; only null entries are skipped.
		for (Parameter param : paramList.getParameterCollection()) {
			if (null != param) {
				wrappers.add(new ParameterWrapper(param));
			}
		}
		return wrappers;
	}
}
