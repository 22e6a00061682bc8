/*
 * Carries the class membership, that is the class label of each sample, for a performAnalysis
 * call.
 */
package org.bradabex.cagrid.service.compmarker.mage.stubs;

import gridextensions.ClassMembership;

/**
 * Wrapper of the classMembership argument of performAnalysis.
 */
public class PerformAnalysisRequestClassMembership {

	private ClassMembership classMembership;

	public ClassMembership getClassMembership() {
		return classMembership;
	}

	public void setClassMembership(ClassMembership classMembership) {
		this.classMembership = classMembership;
	}
}
