/*
 * Drives an analysis context from start to end against services deployed for this class. A context
 * is made through createAnalysis, a GCT text is uploaded through submitData and staged, and
 * getResult is polled until the zipped output comes back. Other tests check the pending status
 * before anything is submitted, that termination time and destroy reach the addressed resource,
 * and the exit codes of the client's main. RefusedLoginTest reuses createContext and
 * submitAndWait.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.cabig.util.DatasetWrapper;
import org.bradabex.cagrid.example.DeployedServices;
import org.bradabex.cagrid.example.MageServicesExample;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResource;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.AnalysisNotComplete;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisRequest;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisResponse;
import org.cagrid.transfer.context.service.globus.resource.TransferServiceContextResource;
import org.junit.ClassRule;
import org.junit.Test;

public class PreprocessDatasetMAGEServiceContextClientTest {

	/**
	 * A GCT dataset of 3 rows by 4 samples, as its second line states. g2 stays between 295 and
	 * 310 and is expected to be filtered out, while g3's 5 is expected to rise to the floor of 20
	 * and its 2000 to stay under the ceiling of 20000.
	 */
	static final String GCT = "#1.2\n3\t4\nName\tDescription\tS1\tS2\tS3\tS4\n" + "g1\tone\t500\t520\t100\t90\n" + "g2\ttwo\t300\t310\t305\t295\n"
			+ "g3\tthree\t5\t40\t900\t2000\n";

	@ClassRule
	public static DeployedServices services = new DeployedServices("cagrid-secret");

	static PreprocessDatasetMAGEServiceContextClient createContext() throws Exception {
		CreateAnalysisResponse response = (CreateAnalysisResponse) MageServicesExample.call(MageServicesExample.PREPROCESS, "createAnalysis",
				new CreateAnalysisRequest());
		return new PreprocessDatasetMAGEServiceContextClient(response.getPreprocessDatasetMAGEServiceContextReference().getEndpointReference());
	}

	/** Submits the GCT, stages the upload and polls getResult until the analysis is complete. */
	static TransferServiceContextResource submitAndWait(PreprocessDatasetMAGEServiceContextClient client) throws Exception {
		// The upload context must receive the whole dataset and be marked staged before polling
		// starts.
		TransferServiceContextResource upload = client.submitData(MageServicesExample.preprocessParameterList()).getResource();
		upload.putData(new ByteArrayInputStream(GCT.getBytes()));
		upload.setStaged();
		// Polls for up to 30 seconds, 50 ms apart, and the assertion fails the test once the
		// deadline passes. Any other fault ends the loop at once, such as the RemoteException that
		// RefusedLoginTest expects.
		long deadline = System.currentTimeMillis() + 30000;
		while (true) {
			try {
				return client.getResult().getResource();
			} catch (AnalysisNotComplete e) {
				assertTrue("analysis did not end", System.currentTimeMillis() < deadline);
				Thread.sleep(50);
			}
		}
	}

	@Test
	public void getResultZipsTheTaskOutputOfTheSubmittedData() throws Exception {
		TransferServiceContextResource result = submitAndWait(createContext());
		File gct = File.createTempFile("result", ".gct");
		try (ZipInputStream zip = new ZipInputStream(result.getData())) {
			ZipEntry entry = zip.getNextEntry();
			// Exactly one entry is expected: a second getNextEntry returning null shows that there
			// is no other.
			assertTrue(entry.getName(), entry.getName().endsWith(".preprocessed.gct"));
			Files.write(gct.toPath(), zip.readAllBytes());
			assertEquals(null, zip.getNextEntry());
		}
		// Among the kept rows, row 1 is g3 and column 0 is S1, so its 5 reads 20 after flooring;
		// column 3, S4, keeps 2000.
		DatasetWrapper dataset = new DatasetWrapper(gct.getPath());
		assertArrayEquals(new String[] { "g1", "g3" }, dataset.getRowNames());
		assertEquals(20, dataset.getDataset().getValue(1, 0), 1e-9);
		assertEquals(2000, dataset.getDataset().getValue(1, 3), 1e-9);
	}

	@Test
	public void getResultBeforeTheDataIsStagedIsNotComplete() throws Exception {
		try {
			createContext().getResult();
			fail("nothing was submitted");
		} catch (AnalysisNotComplete e) {
			// A fresh context with nothing submitted puts its status, pending, in the fault's
			// first description.
			assertEquals("pending", e.getDescription()[0].getValue());
		}
	}

	@Test
	public void lifetimeOperationsActOnTheAddressedContext() throws Exception {
		PreprocessDatasetMAGEServiceContextClient client = createContext();
		EndpointReferenceType epr = client.getEndpointReference();
		Calendar later = Calendar.getInstance();
		// Two hours ahead differs from the default of about a day, so the equality check below
		// shows that the call reached the resource found under the same key.
		later.add(Calendar.HOUR, 2);
		client.setTerminationTime(later);
		PreprocessDatasetMAGEServiceContextResource resource = (PreprocessDatasetMAGEServiceContextResource) MageServicesExample.preprocessContextHome
				.find(epr.getResourceKey());
		assertEquals(later, resource.getTerminationTime());
		// After destroy the key no longer resolves, so getResult throws CannotLocateResource
		// instead of AnalysisNotComplete.
		client.destroy();
		try {
			client.getResult();
			fail("the context was destroyed");
		} catch (CannotLocateResource e) {
			assertTrue(e.getDescription()[0].getValue().startsWith("Unable to locate resource"));
		}
	}

	/**
	 * Starts the client's main in a new JVM with this JVM's java binary and class path. The
	 * command has 4 fixed parts before the arguments, so runMain("-url", u) builds 6 elements.
	 * Error output is merged into standard output so that the usage text can be read from one
	 * stream, and the process has ended by the time this returns.
	 */
	private static Process runMain(String... args) throws Exception {
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = PreprocessDatasetMAGEServiceContextClient.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		process.waitFor();
		return process;
	}

	@Test
	public void mainBuildsAClientForAUrlAndPrintsUsageWithoutOne() throws Exception {
		// With a URL, main exits with 0; with no arguments, it exits with 1 and prints a usage
		// line for -url.
		assertEquals(0, runMain("-url", MageServicesExample.SERVICES_URL + MageServicesExample.PREPROCESS + "Context").exitValue());
		Process usage = runMain();
		assertEquals(1, usage.exitValue());
		assertTrue(new String(usage.getInputStream().readAllBytes()).contains(" -url <service url>"));
	}
}
