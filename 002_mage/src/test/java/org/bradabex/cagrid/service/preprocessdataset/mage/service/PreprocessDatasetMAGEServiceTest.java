/*
 * Calls performAnalysis and createAnalysis on the deployed preprocess service. request builds a
 * 3-row, 6-sample dataset that the tests send with two minimum changes: one keeps g1 and g3, the
 * other filters out every row. It is public because RefusedLoginTest reuses it. The createAnalysis
 * tests check the context address, distinct keys, pending status, termination time, and the
 * failure when no context home is bound.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.columbia.geworkbench.cagrid.MageBioAssayGeneratorImpl;
import gov.nih.nci.mageom.domain.bioassay.BioAssay;
import gridextensions.PreprocessDatasetParameterSet;

import java.rmi.RemoteException;
import java.util.Calendar;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.cagrid.example.DeployedServices;
import org.bradabex.cagrid.example.MageServicesExample;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResource;
import org.bradabex.cagrid.service.preprocessdataset.mage.service.globus.PreprocessDatasetMAGEServiceProviderImpl;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisRequest;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisResponse;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisRequest;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisRequestBioAssay;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisRequestPreprocessDatasetParameterSet;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisResponse;
import org.globus.wsrf.container.ServiceContainer;
import org.junit.ClassRule;
import org.junit.Test;

public class PreprocessDatasetMAGEServiceTest {

	@ClassRule
	public static DeployedServices services = new DeployedServices("cagrid-secret");

	/** Floor 20, ceiling 1000, rows kept with a fold change of 3 and a delta of 100. */
	public static PerformAnalysisRequest request(double minChange) {
		// Rows g1, g2 and g3 by samples S1 to S6. g2 stays between 290 and 310, g1 spans 90 to
		// 520, and g3 spans 5 to 2000 before flooring and ceiling.
		double[][] values = { { 500, 520, 480, 100, 110, 90 }, { 300, 310, 290, 305, 295, 300 }, { 5, 40, 60, 900, 950, 2000 } };
		PreprocessDatasetParameterSet params = MageServicesExample.preprocessParameters();
		// Lowered from the example's 20000, so g3's 2000 is clipped, which the first test checks.
		params.setCeiling(1000);
		// g1's largest over smallest value is about 5.8 and g3's is 50 once bounded to 20 and
		// 1000. Both reach 3 and neither reaches 100, which matches the two tests' outcomes.
		params.setMinChange(minChange);
		PerformAnalysisRequest request = new PerformAnalysisRequest();
		request.setBioAssay(new PerformAnalysisRequestBioAssay());
		request.getBioAssay().setBioAssay(new MageBioAssayGeneratorImpl().double2DToBioAssayArray(values, new String[] { "g1", "g2", "g3" },
				new String[] { "one", "two", "three" }, new String[] { "S1", "S2", "S3", "S4", "S5", "S6" }));
		request.setPreprocessDatasetParameterSet(new PerformAnalysisRequestPreprocessDatasetParameterSet());
		request.getPreprocessDatasetParameterSet().setPreprocessDatasetParameterSet(params);
		return request;
	}

	private static BioAssay[] performAnalysis(double minChange) throws Exception {
		return ((PerformAnalysisResponse) MageServicesExample.call(MageServicesExample.PREPROCESS, "performAnalysis", request(minChange))).getBioAssay();
	}

	@Test
	public void performAnalysisFloorsCeilsAndFilters() throws Exception {
		BioAssay[] result = performAnalysis(3);
		// One BioAssay per sample comes back in the request's order, each holding only the kept
		// features, so g3 is at index 1.
		assertEquals(6, result.length);
		assertEquals("S1", result[0].getName());
		assertArrayEquals(new String[] { "g1", "g3" }, result[0].getFeatureNames());
		double[] g3 = new double[6];
		for (int j = 0; j < 6; j++) {
			g3[j] = result[j].getValues()[1];
		}
		// The floor lifts 5 to 20 and the ceiling lowers 2000 to 1000; the values in between are
		// unchanged.
		assertArrayEquals(new double[] { 20, 40, 60, 900, 950, 1000 }, g3, 1e-9);
	}

	@Test
	public void performAnalysisReturnsNoBioAssayWhenEveryRowIsFiltered() throws Exception {
		// When every row is filtered out, the response carries an empty array rather than null,
		// and MageServicesExample.preprocess relies on this.
		assertEquals(0, performAnalysis(100).length);
	}

	private static EndpointReferenceType createAnalysis() throws Exception {
		CreateAnalysisResponse response = (CreateAnalysisResponse) MageServicesExample.call(MageServicesExample.PREPROCESS, "createAnalysis",
				new CreateAnalysisRequest());
		return response.getPreprocessDatasetMAGEServiceContextReference().getEndpointReference();
	}

	@Test
	public void createAnalysisCreatesANewPendingContextEachTime() throws Exception {
		EndpointReferenceType first = createAnalysis();
		EndpointReferenceType second = createAnalysis();
		assertEquals(MageServicesExample.SERVICES_URL + "cagrid/PreprocessDatasetMAGEServiceContext", first.getAddress());
		// Each call makes a new key, and the home holds a distinct resource object for each key.
		assertNotEquals(first.getResourceKey(), second.getResourceKey());
		PreprocessDatasetMAGEServiceContextResource resource = (PreprocessDatasetMAGEServiceContextResource) MageServicesExample.preprocessContextHome
				.find(first.getResourceKey());
		assertTrue(resource != MageServicesExample.preprocessContextHome.find(second.getResourceKey()));
		assertEquals("pending", resource.getExecutionState().getStatus());
		// Integer division truncates, so a time set 24 hours ahead reads as 1440 minutes, or 1439
		// once a moment has passed. The window accepts only those two values.
		long minutesAhead = (resource.getTerminationTime().getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) / 60000;
		assertTrue(minutesAhead > 24 * 60 - 2 && minutesAhead <= 24 * 60);
	}

	@Test
	public void createAnalysisWithoutAContextHomeFails() throws Exception {
		// Deploys a provider with no home bound under its name, so the home lookup in
		// createAnalysis fails.
		ServiceContainer.deploy("cagrid/Undeployed", new PreprocessDatasetMAGEServiceProviderImpl());
		try {
			MageServicesExample.call("cagrid/Undeployed", "createAnalysis", new CreateAnalysisRequest());
			fail("no home is bound for this service");
		} catch (RemoteException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Error looking up PreprocessDatasetMAGEServiceContext home"));
		}
	}
}
