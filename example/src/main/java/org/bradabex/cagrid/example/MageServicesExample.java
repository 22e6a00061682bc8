/*
 * Wires the comparative marker selection and preprocess services into the in-process
 * ServiceContainer, then runs the one operation that the command line chooses. main always calls
 * deploy first. Each operation then goes either through call, which invokes a service by its URL,
 * or through the context client. The two resource homes are public static fields shared with the
 * tests, which read context resources from them by key. The preprocess home is bound to both the
 * main service and its context service, so both work on the same resources.
 */
package org.bradabex.cagrid.example;

import edu.columbia.geworkbench.cagrid.MageBioAssayGeneratorImpl;
import gov.nih.nci.mageom.domain.bioassay.BioAssay;
import gridextensions.ClassMembership;
import gridextensions.ComparativeMarkerSelectionParameterSet;
import gridextensions.MarkerResult;
import gridextensions.PreprocessDatasetParameterSet;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.cabig.util.DatasetWrapper;
import org.bradabex.cagrid.service.compmarker.mage.context.common.ComparativeMarkerSelMAGESvcContextConstants;
import org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource.ComparativeMarkerSelMAGESvcContextResource;
import org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource.ComparativeMarkerSelMAGESvcContextResourceHome;
import org.bradabex.cagrid.service.compmarker.mage.service.globus.ComparativeMarkerSelMAGESvcProviderImpl;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.client.PreprocessDatasetMAGEServiceContextClient;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.common.PreprocessDatasetMAGEServiceContextConstants;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.PreprocessDatasetMAGEServiceContextProviderImpl;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResource;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResourceHome;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.AnalysisNotComplete;
import org.bradabex.cagrid.service.preprocessdataset.mage.service.globus.PreprocessDatasetMAGEServiceProviderImpl;
import org.cabig.icr.asbp.parameter.Parameter;
import org.cabig.icr.asbp.parameter.ParameterList;
import org.cabig.icr.asbp.parameter.StringParameter;
import org.cagrid.transfer.context.service.globus.resource.TransferServiceContextResource;
import org.globus.wsrf.container.ServiceContainer;

import valuedomain.ComparativeMarkerSelectionTestDirection;
import valuedomain.ComparativeMarkerSelectionTestStatistic;

/**
 * Does the Globus container's part for the two MAGE services in this JVM: deploys their providers
 * and resource homes into the container stand-in, builds the inputs from the files named on the
 * command line, runs one operation and prints its result. The BradaBex server stand-in must be
 * running (see README).
 */
public class MageServicesExample {

	/**
	 * call appends a service name to this base, so the preprocess context service sits at this
	 * base plus PREPROCESS plus Context, the address the service test expects from createAnalysis.
	 */
	public static final String SERVICES_URL = "http://localhost:8080/wsrf/services/";
	public static final String COMP_MARKER = "cagrid/ComparativeMarkerSelMAGESvc";
	public static final String PREPROCESS = "cagrid/PreprocessDatasetMAGEService";

	/**
	 * Created once with the class and configured by deploy; tests and compMarkerContext read
	 * resources from these homes with find(key).
	 */
	public static final ComparativeMarkerSelMAGESvcContextResourceHome compMarkerContextHome = new ComparativeMarkerSelMAGESvcContextResourceHome();
	public static final PreprocessDatasetMAGEServiceContextResourceHome preprocessContextHome = new PreprocessDatasetMAGEServiceContextResourceHome();

	/**
	 * Deploys both services, and the context service of PreprocessDatasetMAGEService, with their
	 * homes bound under the JNDI names that their code looks up.
	 */
	public static void deploy() throws Exception {
		// The resource class and key name are set before the provider is deployed, so the home can
		// create and key resources as soon as createAnalysis runs.
		compMarkerContextHome.setResourceClass(ComparativeMarkerSelMAGESvcContextResource.class);
		compMarkerContextHome.setResourceKeyName(ComparativeMarkerSelMAGESvcContextConstants.RESOURCE_KEY);
		ServiceContainer.deploy(COMP_MARKER, new ComparativeMarkerSelMAGESvcProviderImpl());
		// The name must be the one the provider looks up.
		ServiceContainer.bindHome(COMP_MARKER, "comparativeMarkerSelMAGESvcContextHome", compMarkerContextHome);

		preprocessContextHome.setResourceClass(PreprocessDatasetMAGEServiceContextResource.class);
		preprocessContextHome.setResourceKeyName(PreprocessDatasetMAGEServiceContextConstants.RESOURCE_KEY);
		ServiceContainer.deploy(PREPROCESS, new PreprocessDatasetMAGEServiceProviderImpl());
		// Without this binding, createAnalysis fails with an error about looking up the context
		// home, as the service test shows with a provider deployed under another name.
		ServiceContainer.bindHome(PREPROCESS, "preprocessDatasetMAGEServiceContextHome", preprocessContextHome);
		// The context service is deployed under the same name plus Context and given the same home
		// under "home", so the references that createAnalysis returns resolve to the resources the
		// main service created. The comparative marker service gets no context service here; its
		// contexts are only read through the home.
		ServiceContainer.deploy(PREPROCESS + "Context", new PreprocessDatasetMAGEServiceContextProviderImpl());
		ServiceContainer.bindHome(PREPROCESS + "Context", "home", preprocessContextHome);
	}

	/** Calls an operation of a deployed service, as a client of the container does. */
	public static Object call(String serviceName, String operation, Object request) throws Exception {
		// A null resource key addresses the service as a whole. Context operations instead go
		// through the reference that createAnalysis returns, which carries a key. Exceptions from
		// the invoke reach the caller, and main prints their message.
		return ServiceContainer.invoke(new EndpointReferenceType(SERVICES_URL + serviceName, null), operation, request);
	}

	/**
	 * Copies the GCT values into a rows-by-columns array, then passes row names, row descriptions
	 * and column names in the order the generator takes them, as the service test does with g1,
	 * one and S1.
	 */
	public static BioAssay[] readBioAssays(String gctPath) throws Exception {
		DatasetWrapper data = new DatasetWrapper(gctPath);
		double[][] values = new double[data.getRowCount()][data.getColumnCount()];
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				values[i][j] = data.getDataset().getValue(i, j);
			}
		}
		return new MageBioAssayGeneratorImpl().double2DToBioAssayArray(values, data.getRowNames(), data.getRowDescriptions(), data.getColumnNames());
	}

	/** Class names in order of first appearance, and each sample's class. */
	public static ClassMembership classMembership(String... labels) {
		List<String> names = new ArrayList<String>();
		int[] assignments = new int[labels.length];
		for (int i = 0; i < labels.length; i++) {
			if (!names.contains(labels[i])) {
				names.add(labels[i]);
			}
			// For labels A, A, B, A, the names become [A, B] and the assignments [0, 0, 1, 0].
			// indexOf finds the single copy of each name, since a name is added only the first
			// time it appears.
			assignments[i] = names.indexOf(labels[i]);
		}
		ClassMembership membership = new ClassMembership();
		membership.setClassNames(names.toArray(new String[names.size()]));
		membership.setClassAssignments(assignments);
		return membership;
	}

	/**
	 * Every run sends the same values; the enum constants and the seed are passed as they stand.
	 */
	public static ComparativeMarkerSelectionParameterSet compMarkerParameters() {
		ComparativeMarkerSelectionParameterSet params = new ComparativeMarkerSelectionParameterSet();
		params.setTestDirection(ComparativeMarkerSelectionTestDirection.value1);
		params.setTestStatistic(ComparativeMarkerSelectionTestStatistic.value5);
		params.setMinStd(0.1);
		params.setNumberOfPermutations(1000);
		params.setRandomSeed(779948241);
		return params;
	}

	/**
	 * Turns filtering on and sets floor 20, ceiling 20000, minimum change 3 and minimum delta 100.
	 * preprocessParameterList sends the same five values as strings, so a change here has to be
	 * made there too to keep the direct path and the context path alike.
	 */
	public static PreprocessDatasetParameterSet preprocessParameters() {
		PreprocessDatasetParameterSet params = new PreprocessDatasetParameterSet();
		params.setFilterFlag(true);
		params.setThreshold(20);
		params.setCeiling(20000);
		params.setMinChange(3);
		params.setMinDelta(100);
		return params;
	}

	/**
	 * Arguments are matched by both count and first word, so "preprocess a.gct extra" falls
	 * through to the usage text.
	 */
	public static void main(String[] args) {
		try {
			deploy();
			if (args.length == 3 && "compmarker".equals(args[0])) {
				// The second argument is split at commas into one label per sample; for example,
				// A,A,B,B gives four labels for a four-sample file.
				compMarker(args[1], args[2].split(","));
			} else if (args.length == 1 && "compmarker-context".equals(args[0])) {
				compMarkerContext();
			} else if (args.length == 2 && "preprocess".equals(args[0])) {
				preprocess(args[1]);
			} else if (args.length == 2 && "preprocess-context".equals(args[0])) {
				preprocessContext(args[1]);
			} else {
				System.out.println("usage: compmarker <data.gct> <class of each sample, comma-separated> | compmarker-context | preprocess <data.gct> | preprocess-context <data.gct>");
				System.exit(1);
			}
			// Reached only after a successful operation, since the usage branch has already exited
			// with 1.
			System.exit(0);
		} catch (Exception e) {
			// Any exception, including faults from the services, is printed by its message and
			// ends the JVM with status 1.
			System.out.println("Failed: " + e.getMessage());
			System.exit(1);
		}
	}

	private static void compMarker(String gctPath, String[] labels) throws Exception {
		// Fully qualified names are needed because both services' stubs packages define classes
		// with the same simple names, such as PerformAnalysisRequest.
		org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequest request = new org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequest();
		request.setBioAssay(new org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequestBioAssay());
		request.getBioAssay().setBioAssay(readBioAssays(gctPath));
		request.setClassMembership(new org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequestClassMembership());
		request.getClassMembership().setClassMembership(classMembership(labels));
		request.setComparativeMarkerSelectionParameterSet(new org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisRequestComparativeMarkerSelectionParameterSet());
		request.getComparativeMarkerSelectionParameterSet().setComparativeMarkerSelectionParameterSet(compMarkerParameters());
		org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisResponse response = (org.bradabex.cagrid.service.compmarker.mage.stubs.PerformAnalysisResponse) call(COMP_MARKER, "performAnalysis", request);
		System.out.println("Rank\tFeature\tScore\tFeature P\tFDR(BH)");
		// Prints one tab-separated line per marker, in the order the result collection holds them.
		for (MarkerResult marker : response.getComparativeMarkerSelectionResultCollection().getMarkerResult()) {
			System.out.println(marker.getRank() + "\t" + marker.getFeature() + "\t" + marker.getScore() + "\t" + marker.getFeatureP() + "\t" + marker.getFDR());
		}
	}

	private static void compMarkerContext() throws Exception {
		org.bradabex.cagrid.service.compmarker.mage.stubs.CreateAnalysisResponse response = (org.bradabex.cagrid.service.compmarker.mage.stubs.CreateAnalysisResponse) call(COMP_MARKER, "createAnalysis", new org.bradabex.cagrid.service.compmarker.mage.stubs.CreateAnalysisRequest());
		EndpointReferenceType epr = response.getComparativeMarkerSelMAGESvcContextReference().getEndpointReference();
		// Reads the new context straight from the shared home, by the key in the returned
		// reference, instead of through a context service.
		ComparativeMarkerSelMAGESvcContextResource resource = (ComparativeMarkerSelMAGESvcContextResource) compMarkerContextHome.find(epr.getResourceKey());
		System.out.println("Context: " + epr.getAddress() + " key " + epr.getResourceKey().getValue());
		System.out.println("Status: " + resource.getExecutionState().getStatus());
		System.out.println("Terminates: " + resource.getTerminationTime().getTime());
	}

	private static void preprocess(String gctPath) throws Exception {
		org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisRequest request = new org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisRequest();
		request.setBioAssay(new org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisRequestBioAssay());
		request.getBioAssay().setBioAssay(readBioAssays(gctPath));
		request.setPreprocessDatasetParameterSet(new org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisRequestPreprocessDatasetParameterSet());
		request.getPreprocessDatasetParameterSet().setPreprocessDatasetParameterSet(preprocessParameters());
		org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisResponse response = (org.bradabex.cagrid.service.preprocessdataset.mage.stubs.PerformAnalysisResponse) call(PREPROCESS, "performAnalysis", request);
		BioAssay[] bioAssays = response.getBioAssay();
		// An empty array means every row was filtered out, as the service test shows for a minimum
		// change of 100; returning here also keeps bioAssays[0] from being read.
		if (bioAssays.length == 0) {
			System.out.println("No row is left after filtering.");
			return;
		}
		// Feature names come from the first BioAssay, and each line adds the i-th value of every
		// sample. For the context test's GCT text, the g3 line would read g3, 20.0, 40.0, 900.0,
		// 2000.0.
		for (int i = 0; i < bioAssays[0].getFeatureNames().length; i++) {
			StringBuilder line = new StringBuilder(bioAssays[0].getFeatureNames()[i]);
			for (BioAssay bioAssay : bioAssays) {
				line.append('\t').append(bioAssay.getValues()[i]);
			}
			System.out.println(line);
		}
	}

	/** The parameters of preprocessParameters(), as the context service's client sends them. */
	public static ParameterList preprocessParameterList() {
		// The five shared values match preprocessParameters, with filter.flag set to 1 where that
		// method sets the flag to true. The other four entries are sent with the values shown.
		ParameterList list = new ParameterList();
		list.setParameterCollection(new Parameter[] { new StringParameter("filter.flag", "1"), new StringParameter("threshold", "20"),
				new StringParameter("ceiling", "20000"), new StringParameter("minchange", "3"), new StringParameter("mindelta", "100"),
				new StringParameter("num.excl", "0"), new StringParameter("number.of.columns.above.threshold", "0"),
				new StringParameter("column.threshold", "0"), new StringParameter("log.base.two", "false") });
		return list;
	}

	/**
	 * Runs the context path in the order the service needs: create a context, submit the
	 * parameters, upload the file and mark it staged, poll getResult, list the zip entries, then
	 * destroy the context.
	 */
	private static void preprocessContext(String gctPath) throws Exception {
		org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisResponse response = (org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisResponse) call(PREPROCESS, "createAnalysis", new org.bradabex.cagrid.service.preprocessdataset.mage.stubs.CreateAnalysisRequest());
		PreprocessDatasetMAGEServiceContextClient client = new PreprocessDatasetMAGEServiceContextClient(response.getPreprocessDatasetMAGEServiceContextReference().getEndpointReference());
		TransferServiceContextResource upload = client.submitData(preprocessParameterList()).getResource();
		// The file stream is closed once putData returns, before the upload is marked staged.
		try (InputStream in = new FileInputStream(gctPath)) {
			upload.putData(in);
		}
		upload.setStaged();
		TransferServiceContextResource result = null;
		// Each AnalysisNotComplete prints the status from its first description and waits 200 ms.
		// Any other fault leaves the loop and reaches main.
		while (result == null) {
			try {
				result = client.getResult().getResource();
			} catch (AnalysisNotComplete e) {
				System.out.println("Status: " + e.getDescription()[0].getValue());
				Thread.sleep(200);
			}
		}
		// Only the entry names are printed; the contents of the entries are not read.
		try (ZipInputStream zip = new ZipInputStream(result.getData())) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				System.out.println("Result entry: " + entry.getName());
			}
		}
		// After destroy the context's key no longer resolves, so a later getResult through this
		// client would throw CannotLocateResource.
		client.destroy();
		System.out.println("Context destroyed");
	}
}
