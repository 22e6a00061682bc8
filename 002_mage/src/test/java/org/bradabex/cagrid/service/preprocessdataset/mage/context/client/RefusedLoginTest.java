/*
 * Checks how both service paths report a refused login. performAnalysis fails at once with a
 * RemoteException whose message mentions the refusal. Through a context, the failed analysis stops
 * the polling of getResult with a RemoteException whose message is ERROR, rather than leaving the
 * context pending.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.RemoteException;

import org.bradabex.cagrid.example.DeployedServices;
import org.bradabex.cagrid.example.MageServicesExample;
import org.bradabex.cagrid.service.preprocessdataset.mage.service.PreprocessDatasetMAGEServiceTest;
import org.junit.ClassRule;
import org.junit.Test;

/** The BradaBex server here knows another password than the services' settings. */
public class RefusedLoginTest {

	@ClassRule
	public static DeployedServices services = new DeployedServices("another-secret");

	@Test
	public void performAnalysisFailsWhenTheLoginIsRefused() throws Exception {
		try {
			// Reuses request(3), which succeeds in PreprocessDatasetMAGEServiceTest, so the login
			// is the only difference.
			MageServicesExample.call(MageServicesExample.PREPROCESS, "performAnalysis", PreprocessDatasetMAGEServiceTest.request(3));
			fail("the login must be refused");
		} catch (RemoteException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("login refused"));
		}
	}

	@Test
	public void getResultReportsTheFailedAnalysisAsAnError() throws Exception {
		try {
			PreprocessDatasetMAGEServiceContextClientTest.submitAndWait(PreprocessDatasetMAGEServiceContextClientTest.createContext());
			fail("the analysis must fail");
		} catch (RemoteException e) {
			assertEquals("ERROR", e.getMessage());
		}
	}
}
