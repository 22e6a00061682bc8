/*
 * Runs the deployed comparative marker selection service from start to end through its named
 * operations. request builds a three-feature, six-sample input with the given class labels. The
 * tests then check the ranked markers of a two-class run, the error text reported when three
 * classes are given, and the state and lifetime of a newly created analysis context.
 */
package org.bradabex.cagrid.service.compmarker.mage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.columbia.geworkbench.cagrid.MageBioAssayGeneratorImpl;
import gridextensions.MarkerResult;

import java.rmi.RemoteException;
import java.util.Calendar;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.cagrid.example.DeployedServices;
import org.bradabex.cagrid.example.MageServicesExample;
import org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource.ComparativeMarkerSelMAGESvcContextResource;
import org.bradabex.cagrid.service.compmarker.mage.stubs.CreateAnalysisRequest;
import org.bradabex.cagrid.service.compmarker.mage.stubs.CreateAnalysisResponse;
import org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequest;
import org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequestBioAssay;
import org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequestClassMembership;
import org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequestComparativeMarkerSelectionParameterSet;
import org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisResponse;
import org.junit.ClassRule;
import org.junit.Test;

public class ComparativeMarkerSelMAGESvcTest {

	/**
	 * The class rule deploys the services and starts the BradaBex server once before all tests,
	 * and stops the server after them.
	 */
	@ClassRule
	public static DeployedServices services = new DeployedServices("cagrid-secret");

	/** g1 is clearly higher in class A, g2 is flat, g3 is a little higher in class B. */
	static PerformAnalysisRequest request(String... labels) {
		// Rows are g1, g2 and g3; columns are samples S1 to S6, in the same order as the labels
		// passed in.
		double[][] values = { { 500, 520, 480, 100, 110, 90 }, { 300, 310, 290, 305, 295, 300 }, { 50, 40, 60, 70, 60, 65 } };
		PerformAnalysisRequest request = new PerformAnalysisRequest();
		request.setBioAssay(new PerformAnalysisRequestBioAssay());
		request.getBioAssay().setBioAssay(new MageBioAssayGeneratorImpl().double2DToBioAssayArray(values, new String[] { "g1", "g2", "g3" },
				new String[] { "one", "two", "three" }, new String[] { "S1", "S2", "S3", "S4", "S5", "S6" }));
		request.setClassMembership(new PerformAnalysisRequestClassMembership());
		// The labels give the class of each sample in order; six labels are needed for six
		// samples.
		request.getClassMembership().setClassMembership(MageServicesExample.classMembership(labels));
		request.setComparativeMarkerSelectionParameterSet(new PerformAnalysisRequestComparativeMarkerSelectionParameterSet());
		request.getComparativeMarkerSelectionParameterSet().setComparativeMarkerSelectionParameterSet(MageServicesExample.compMarkerParameters());
		return request;
	}

	@Test
	public void performAnalysisRanksTheMarkerOfOneClassFirst() throws Exception {
		PerformAnalysisResponse response = (PerformAnalysisResponse) MageServicesExample.call(MageServicesExample.COMP_MARKER, "performAnalysis",
				request("A", "A", "A", "B", "B", "B"));
		MarkerResult[] markers = response.getComparativeMarkerSelectionResultCollection().getMarkerResult();
		// One result per feature: g1, g2 and g3.
		assertEquals(3, markers.length);
		MarkerResult first = markers[0];
		assertEquals(1, first.getRank());
		assertEquals("g1", first.getFeature());
		// Class A mean of g1 is (500 + 520 + 480) / 3 = 500.
		assertEquals(500, first.getClass0Mean(), 1e-9);
		// Class B mean of g1 is (100 + 110 + 90) / 3 = 100.
		assertEquals(100, first.getClass1Mean(), 1e-9);
		// 500 / 100 gives a fold change of 5.
		assertEquals(5, first.getFoldChange(), 1e-9);
		// the T-Test: 400 / sqrt(20^2 / 3 + 10^2 / 3)
		assertEquals(400 / Math.sqrt(500.0 / 3), first.getScore(), 1e-9);
		// 3 against 3 samples: only 2 of the 20 labelings are as extreme as the observed one; 91 of the seed's 1000 permutations
		assertEquals(0.091, first.getFeatureP(), 1e-9);
		// The flat g2 ranks last, and its p-value must lie within 0.05 of 1.
		assertEquals("g2", markers[2].getFeature());
		assertEquals(1.0, markers[2].getFeatureP(), 0.05);
	}

	@Test
	public void performAnalysisReportsTheTaskErrorText() throws Exception {
		try {
			// With labels from classes A, B and C, the task's refusal must reach the caller as a
			// RemoteException that carries the task's own text.
			MageServicesExample.call(MageServicesExample.COMP_MARKER, "performAnalysis", request("A", "A", "B", "B", "C", "C"));
			fail("three classes must fail");
		} catch (RemoteException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("needs exactly two classes, found 3"));
		}
	}

	@Test
	public void createAnalysisCreatesAPendingContextForADay() throws Exception {
		CreateAnalysisResponse response = (CreateAnalysisResponse) MageServicesExample.call(MageServicesExample.COMP_MARKER, "createAnalysis",
				new CreateAnalysisRequest());
		EndpointReferenceType epr = response.getComparativeMarkerSelMAGESvcContextReference().getEndpointReference();
		// The context lives at the services URL followed by
		// "cagrid/ComparativeMarkerSelMAGESvcContext".
		assertEquals(MageServicesExample.SERVICES_URL + "cagrid/ComparativeMarkerSelMAGESvcContext", epr.getAddress());
		ComparativeMarkerSelMAGESvcContextResource resource = (ComparativeMarkerSelMAGESvcContextResource) MageServicesExample.compMarkerContextHome
				.find(epr.getResourceKey());
		assertEquals("pending", resource.getExecutionState().getStatus());
		// The difference is in minutes despite the name. Termination must lie more than 1438 and
		// at most 1440 minutes ahead, which allows for time passing during the call.
		long hoursAhead = (resource.getTerminationTime().getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) / 60000;
		assertTrue(hoursAhead > 24 * 60 - 2 && hoursAhead <= 24 * 60);
	}
}
