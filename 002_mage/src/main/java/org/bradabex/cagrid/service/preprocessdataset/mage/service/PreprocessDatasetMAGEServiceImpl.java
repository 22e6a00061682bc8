/*
 * Converts an array of MAGE BioAssays into a GCT file and submits it, with twelve preprocessing
 * parameters, as a multipart HTTP POST to a BradaBex task. It then fetches the job's output files
 * and turns the preprocessed GCT back into BioAssays. performAnalysis drives the chain:
 * extractToFile, parameterSetToParameterList, performAnalysisHelper (runTask with
 * createPartsArray, then retrieveResultFiles and the download), and finally parseResultFile or the
 * stderr check. The submit URL, credentials and task id come from the one static config shared by
 * every instance. createAnalysis separately creates a context resource through JNDI and returns an
 * endpoint for it.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.service;

import edu.columbia.geworkbench.cagrid.MageBioAssayGenerator;
import edu.columbia.geworkbench.cagrid.MageBioAssayGeneratorImpl;

import gov.nih.nci.mageom.domain.bioassay.BioAssay;

import gridextensions.PreprocessDatasetParameterSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.axis.MessageContext;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;
import org.cabig.gridbitransfer.ExecutionState;
import org.cabig.icr.asbp.parameter.Parameter;
import org.cabig.icr.asbp.parameter.ParameterList;
import org.cabig.icr.asbp.parameter.StringParameter;
import org.bradabex.cabig.util.DatasetWrapper;
import org.bradabex.cabig.util.BradaBexConfig;
import org.bradabex.cabig.util.BradaBexExecutionException;
import org.bradabex.cabig.util.IntegrationServletUtilities;
import org.bradabex.cabig.util.LoginException;
import org.bradabex.cabig.util.OutputFileHolder;
import org.bradabex.cabig.util.ParameterHelper;
import org.bradabex.cabig.util.ParameterWrapper;
import org.bradabex.cabig.util.StatmlConverter;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResource;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.service.globus.resource.PreprocessDatasetMAGEServiceContextResourceHome;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.PreprocessDatasetMAGEServiceContextReference;
import org.bradabex.cagrid.service.preprocessdataset.mage.stubs.types.InvalidParameterException;
import org.bradabex.io.ParseException;
import org.bradabex.matrix.Dataset;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.utils.AddressingUtils;

import valuedomain.PreprocessDatasetPreprocessingFlag;

/**
 * Grid service that writes incoming BioAssays to a GCT file, submits it to a BradaBex
 * PreprocessDataset task over HTTP, and turns the preprocessed output back into BioAssays.
 */
public class PreprocessDatasetMAGEServiceImpl extends PreprocessDatasetMAGEServiceImplBase {

    private static final String GENE_PATTERN_BUNDLE_BASENAME = "org.bradabex.cagrid.service.preprocessdataset.mage.service.BradaBex";	
	/**
	 * Matched case-insensitively by isAllRowsFiltered, so stderr text such as "FILTERED ALL ROWS."
	 * also counts.
	 */
	private static final String FILTERED_ALL_ROWS = "Filtered all rows.";
	/**
	 * Built once at class load from the bundle basename above and shared by every call for
	 * submission, status retrieval and downloads.
	 */
	private static BradaBexConfig config = new BradaBexConfig(GENE_PATTERN_BUNDLE_BASENAME);
	private static Logger logger = Logger.getLogger(PreprocessDatasetMAGEServiceImpl.class.getName());
	
	public PreprocessDatasetMAGEServiceImpl() throws RemoteException {
		super();
	}

	/**
	 * Returns parsed BioAssays when an output name contains "preprocessed". Returns an empty array
	 * when only a stderr.txt carrying the all-rows-filtered message exists, and null when neither
	 * name is among the files.
	 */
	public gov.nih.nci.mageom.domain.bioassay.BioAssay[] performAnalysis(gov.nih.nci.mageom.domain.bioassay.BioAssay[] bioAssay,gridextensions.PreprocessDatasetParameterSet preprocessDatasetParameterSet)throws RemoteException, InvalidParameterException  {
		BioAssay[] returnValue = null;
		String filename = extractToFile(bioAssay);
		logDebug("calling helper");
		ParameterList paramList = 
			parameterSetToParameterList(preprocessDatasetParameterSet);
		
		List<OutputFileHolder> resultFiles = 
			performAnalysisHelper(paramList, filename);
		// performAnalysisHelper always returns a new list, possibly empty, so this branch is
		// always taken; an empty list leaves returnValue null.
		if (null != resultFiles) {
			try {
				IntegrationServletUtilities.downloadFiles(resultFiles, config);
			} catch (IOException e) {
				String message = "Exception downloading resultFiles from BradaBex";
				logError(message, e);
				throw new RemoteException(message, e);
			} catch (LoginException e) {
				String message = "Exception logging in to BradaBex";
				logError(message, e);
				throw new RemoteException(message, e);
			}
			
			OutputFileHolder resultFile = null;
			OutputFileHolder errorFile = null;
			// When several names match, the last one in list order wins; one name can set both
			// variables, e.g. "preprocessed_stderr.txt".
			for (OutputFileHolder fileHolder : resultFiles) {
				if (fileHolder.getName().contains("preprocessed")) {
					resultFile = fileHolder;
				}
				if (fileHolder.getName().contains("stderr.txt")) {
					errorFile = fileHolder;
				}
			}
			
			// The preprocessed output takes precedence: stderr is only read when no preprocessed
			// file was found.
			if (null != resultFile) {
				returnValue = parseResultFile(resultFile);
			} else if (null != errorFile) {
				String error = getFileContents(errorFile);
				if (!isAllRowsFiltered(error)) {
					String message = "BradaBex reported PreprocessDataset error: " + error;
					logError(message);
					throw new RemoteException(message);
				}
				// Filtering out every row is not treated as a failure; the caller gets zero
				// BioAssays instead of an exception.
				returnValue = new BioAssay[0];
			}
		}
		return returnValue;
	}
	
	/**
	 * Builds exactly twelve named parameters; the names must match the BradaBex task's
	 * parameter names, and their order sets the p2..p13 numbering in createPartsArray.
	 */
	static ParameterList parameterSetToParameterList(PreprocessDatasetParameterSet paramSet) {

		ParameterList list = new ParameterList();
		
		Parameter[] params = new Parameter[12];
		
		StringParameter param = new StringParameter();
		param.setName("filter.flag");
		// Sent as "1" or "0", unlike log.base.two below, which String.valueOf renders as "true" or
		// "false".
		String filterFlagValue = "0";
		if (paramSet.isFilterFlag()) {
			System.out.println("*** isFilterFlag returned true");
			filterFlagValue = "1";
		}
		System.out.println("*** filter flag value is:[" + filterFlagValue + "]");
		
		param.setValue(filterFlagValue);
		
		params[0] = param;
		
		param = new StringParameter();
		PreprocessDatasetPreprocessingFlag flag = paramSet.getPreprocessingFlag();
		// value1 gives "1", value2 gives "0" and value3 gives "2"; a null flag, or any other
		// constant, keeps the default "0".
		String flagString = "0";
		if (null != flag) {
			if (PreprocessDatasetPreprocessingFlag.value1 == flag) {
				flagString = "1";
			} else if (PreprocessDatasetPreprocessingFlag.value2 == flag) {
				flagString = "0";
			} else if(PreprocessDatasetPreprocessingFlag.value3 == flag){
				flagString = "2";
			}
		}
		param.setName("preprocessing.flag");
		param.setValue(flagString);

		params[1] = param;
		
		param = new StringParameter();
		param.setName("minchange");
		// Numeric getters are rendered as text with String.valueOf, e.g. an int 3 becomes "3"; the
		// task receives every value as a string.
		param.setValue(String.valueOf(paramSet.getMinChange()));

		params[2] = param;
		
		param = new StringParameter();
		param.setName("mindelta");
		param.setValue(String.valueOf(paramSet.getMinDelta()));

		params[3] = param;
		
		param = new StringParameter();
		param.setName("threshold");
		param.setValue(String.valueOf(paramSet.getThreshold()));
		System.out.println("threshold: " + param.getValue());
		
		params[4] = param;
		
		param = new StringParameter();
		param.setName("ceiling");
		param.setValue(Float.toString(paramSet.getCeiling()));

		params[5] = param;
		
		param = new StringParameter();
		param.setName("max.sigma.binning");
		param.setValue(String.valueOf(paramSet.getMaxSigmaBinning()));

		params[6] = param;
		
		param = new StringParameter();
		param.setName("prob.thres");
		param.setValue(String.valueOf(paramSet.getProbabilityThreshold()));
		System.out.println("prob.thres: " + param.getValue());

		params[7] = param;
		
		param = new StringParameter();
		param.setName("num.excl");
		param.setValue(String.valueOf(paramSet.getNumExclude()));

		params[8] = param;
		
		param = new StringParameter();
		param.setName("log.base.two");
		param.setValue(String.valueOf(paramSet.isLogBaseTwo()));

		params[9] = param;
		
		param = new StringParameter();
		param.setName("number.of.columns.above.threshold");
		param.setValue(String.valueOf(paramSet.getNumberOfColumnsAboveThreshold()));

		params[10] = param;
		
		param = new StringParameter();
		param.setName("column.threshold");
		System.out.println("columnThreshold: " + paramSet.getColumnThreshold());
		param.setValue(String.valueOf(paramSet.getColumnThreshold()));

		params[11] = param;
		
		list.setParameterCollection(params);
	
		return list;
	}


	/**
	 * Flattens the BioAssays into a value matrix plus row names, row descriptions and column
	 * names, then writes them as GCT. It returns the path StatmlConverter reports, which
	 * createPartsArray later opens as p1.value.
	 */
	private String extractToFile(BioAssay[] bioAssay) throws InvalidParameterException {
		String filename = null;

		// convert data argument into file suitable for PreprocessDataset
		try {
			MageBioAssayGenerator generator = new MageBioAssayGeneratorImpl();
			double[][] values = generator.bioAssayArrayToDouble2D(bioAssay);
			String[] rowNames = generator.getRowNamesFromBioAssays(bioAssay);
			String[] rowDescriptions = generator.getRowDescriptionsFromBioAssays(bioAssay);
			String[] colNames = generator.getColNamesFromBioAssays(bioAssay);
			filename = StatmlConverter.writeGctFile(rowNames, rowDescriptions, colNames, values);
		} catch (IOException e) {
			String message = "IOException converting data argument to file";
			logError(message, e);
			InvalidParameterException e1 = new InvalidParameterException();
			e1.setFaultReason(message);
			throw e1;
		}
		return filename;
	}

	
	/**
	 * Submits the job, fetches its file list, downloads it, and keeps only holders whose names
	 * contain ".gct" or "stderr.txt". A name containing both is added twice. Always returns a
	 * non-null list, which is empty when the server reported no files.
	 */
	public static List<OutputFileHolder> performAnalysisHelper(ParameterList parameterList, String filename) throws RemoteException {

		logDebug("inside helper");
		List<OutputFileHolder> results = new ArrayList<OutputFileHolder>();
		// runTask throws RemoteException on any HTTP, transport or task failure, so execution only
		// continues with a parsed job id.
		int jobId = runTask(filename, parameterList);
		logDebug("helper: jobId=[" + jobId + "]");

		List<OutputFileHolder> resultFiles = retrieveResultFiles(jobId);
		if (null != resultFiles) {
			logDebug("helper: size of resultFiles=[" + resultFiles.size() + "]");
		} else {
			logDebug("helper: resultFiles is null");
		}
		
		if (null != resultFiles) {
			try {
				IntegrationServletUtilities.downloadFiles(resultFiles, config);
				logDebug("helper: after downloading resultFiles size=[" + resultFiles.size() + "]");
			} catch (IOException e) {
				String message = "Exception downloading resultFiles from BradaBex.";
				logError(message, e);
				throw new RemoteException(message, e);
			} catch (LoginException e) {
				String message = "Exception logging into BradaBex";
				logError(message, e);
				throw new RemoteException(message, e);
			}
			
			for (OutputFileHolder fileHolder : resultFiles) {
				logDebug("file: " + fileHolder.getName());
				if (fileHolder.getName().contains(".gct")) {
					results.add(fileHolder);
					logDebug("file matchoes .gct: " + fileHolder.getName());
				}
				if (fileHolder.getName().contains("stderr.txt")) {
					results.add(fileHolder);
					logDebug("file matches stderr");
				}
			}
		}
		return results;
	}

	private boolean isAllRowsFiltered(String error) throws RemoteException {
		// Both sides are upper-cased, so the check ignores case: stderr containing "filtered all
		// rows." returns true.
		return error.toUpperCase().contains(FILTERED_ALL_ROWS.toUpperCase());
	}

	/**
	 * Reads the downloaded temp file line by line and appends the platform line separator after
	 * every line, including the last. An empty file gives the empty string.
	 */
	private String getFileContents(OutputFileHolder fileHolder) throws RemoteException {

		StringBuffer buf = new StringBuffer();

		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new FileReader(fileHolder.getTempName()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				buf.append(line);
				buf.append(System.getProperty("line.separator"));
			}
		} catch (IOException e) {
			String message = "IOException while trying to read contents of result file: " + fileHolder.getTempName();
			logError(message, e);
			throw new RemoteException (message, e);
		} finally {
			// Closing in finally releases the file handle after both success and read failure;
			// close errors are swallowed so they cannot replace the result or the original
			// exception.
			if (null != reader) {
				try {
					reader.close();
				} catch (Exception e) {
					// ignore
				}
			}
		}

		return buf.toString();
	}

	private static List<OutputFileHolder> retrieveResultFiles(int jobId) throws RemoteException {

		List<OutputFileHolder> resultFiles = null;
		try {
			// The returned list may be null, and callers check for that; only IOException is
			// converted here.
			resultFiles = IntegrationServletUtilities.retrieveStatus(jobId, config);
		} catch (IOException e) {
			String message = "Exception retrieving files from BradaBex";
			logError(message, e);
			throw new RemoteException (message, e);
		}

		return resultFiles;
	}

	private BioAssay[] parseResultFile(OutputFileHolder resultFile) throws RemoteException {
		BioAssay[] bioAssays = null;
		try {
			DatasetWrapper datasetWrapper = new DatasetWrapper(resultFile.getTempName());
			Dataset dataset = datasetWrapper.getDataset();

			String[] rowNames = datasetWrapper.getRowNames();
			String[] rowDescriptions = datasetWrapper.getRowDescriptions();
			String[] columnNames = datasetWrapper.getColumnNames();

			// Copies the Dataset cell by cell into a plain matrix sized rowCount by columnCount,
			// the shape double2DToBioAssayArray takes together with the three name arrays.
			double[][] values = new double[datasetWrapper.getRowCount()][datasetWrapper.getColumnCount()];

			for (int i = 0; i < datasetWrapper.getRowCount(); i++) {
				for (int j = 0; j < datasetWrapper.getColumnCount(); j++) {
					values[i][j] = dataset.getValue(i, j);
				}
			}

			MageBioAssayGenerator generator = new MageBioAssayGeneratorImpl();
			bioAssays = generator.double2DToBioAssayArray(values, rowNames, rowDescriptions, columnNames);

		} catch (ParseException e) {
			e.printStackTrace();
			throw new RemoteException("Exception parsing BradaBex output file: " + resultFile.getTempName() + " : " + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new RemoteException("Exception reading BradaBex output file: " + resultFile.getTempName() + " : " + e.getMessage());
		}
		return bioAssays;
	}

	private static int runTask(String filename, ParameterList param) throws RemoteException {
		int jobId = 0;

		HttpClient client = new HttpClient();

		// The multipart body built below carries credentials, the task id, the input file and the
		// numbered parameters.
		PostMethod method = new PostMethod(config.getSubmitTaskUrl());

		Part[] partsArray = createPartsArray(filename, param);
		method.setRequestEntity(new MultipartRequestEntity(partsArray, method.getParams()));

		// Retry up to three times, but not once the request has been sent
		method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(3, false));

		try {

			int statusCode = client.executeMethod(method);
			// RemoteException is a subclass of IOException, so this throw is caught by the
			// IOException handler below and rethrown as "Fatal transport error", with this
			// exception as its cause.
			if (statusCode != HttpStatus.SC_OK) {
				String message = "Method failed: " + method.getStatusLine();
				logError(message);
				throw new RemoteException(message);
			}

			jobId = IntegrationServletUtilities.parseJobId(method);

		} catch (HttpException e) {
			String message = "Fatal protocol violation";
			logError(message, e);
			throw new RemoteException(message, e);
		} catch (IOException e) {
			String message = "Fatal transport error";
			logError(message, e);
			throw new RemoteException(message, e);
		} catch (BradaBexExecutionException e) {
			String message = "Error running task on BradaBex: " + e.getMessage();
			logError(message, e);
			throw new RemoteException(message, e);
		} finally {
			// Release the connection.
			method.releaseConnection();
		}

		return jobId;
	}

	/**
	 * Parts follow a fixed numbering: p1 is always input.filename carrying the GCT file, and each
	 * wrapped parameter takes the next number. The first wrapper becomes p2.name/p2.value, and the
	 * twelfth becomes p13.
	 */
	private static Part[] createPartsArray(String filename, ParameterList param)  throws RemoteException {
		File tempFile = new File(filename);

		// Prepare the data that will be submitted to run the task
		ArrayList<Part> parts = new ArrayList<Part>();
		parts.add(new StringPart("username", config.getUsername()));
		parts.add(new StringPart("password", config.getPassword()));
		parts.add(new StringPart("task_lsid", config.getTaskLsid()));
		parts.add(new StringPart("p1.name", "input.filename"));
		try {
			// FilePart needs the file to exist at build time; a missing file becomes a
			// RemoteException before any request is sent.
			parts.add(new FilePart("p1.value", tempFile));
		} catch (FileNotFoundException e) {
			throw new RemoteException("could not find file: " + filename);
		}

		ParameterHelper helper = new ParameterHelper();
		List<ParameterWrapper> wrappers = helper.wrapParams(param);
		int i = 2;
		for (ParameterWrapper wrapper : wrappers) {

			String namePrefix = "p" + i;

			System.out.println("wrapper.name: " + wrapper.getName());
			Object value = wrapper.getValue();
			if (null == value) {
				System.out.println("value is null");
			} else {
				System.out.println("value is: " + wrapper.getValueAsString());
			}

			parts.add(new StringPart(namePrefix + ".name", wrapper.getName()));
			parts.add(new StringPart(namePrefix + ".value", wrapper.getValueAsString()));
			i++;
		}

		return parts.toArray(new Part[parts.size()]);
	}
	
	private static void logError(String message) {
		logger.error(message);
	}

	private static void logError(String message, Throwable e) {
		logger.error(message, e);
	}

	private static void logDebug(String message) {
		logger.debug(message);
	}

	/**
	 * Creates a context resource in "pending" state that expires after a day. Returns an endpoint
	 * reference that pairs the context service's address with the new resource key.
	 */
	public PreprocessDatasetMAGEServiceContextReference createAnalysis() throws RemoteException {
		
        /**
         * This method should create a new resource for the user to perform the BioAssays preprocess analysis
         */
        
        EndpointReferenceType epr = new EndpointReferenceType();

        PreprocessDatasetMAGEServiceContextResourceHome home = null;
        ResourceKey resourceKey = null;
        
        MessageContext ctx = MessageContext.getCurrentContext();
        String servicePath = ctx.getTargetService();
        
		// The JNDI name is derived from the current Axis target service; e.g. target "x/Svc" gives
		// java:comp/env//services/x/Svc/preprocessDatasetMAGEServiceContextHome.
		String homeName = 
			"java:comp/env//services/" + servicePath + "/" + "preprocessDatasetMAGEServiceContextHome";
        try{
            // Get reference to home
            Context initialContext = new InitialContext();
            home = (PreprocessDatasetMAGEServiceContextResourceHome)initialContext.lookup(homeName);
            
            // Create the new resource
            resourceKey = home.createResource();
            
            //Get the resource instance and set the desired values 
            PreprocessDatasetMAGEServiceContextResource thisResource = (PreprocessDatasetMAGEServiceContextResource)home.find(resourceKey);
            
            //Use the resource to initialize properties. 
            ExecutionState executionState = new ExecutionState();
            executionState.setStatus("pending");
            thisResource.setExecutionState(executionState);
            
            Calendar cal = new GregorianCalendar();
            //Reset the termination time to some amount of time in the future ( = current time + 24hrs )
            //the resource will now exist for 24 hours before it is automatically destroyed.
            cal.add(Calendar.MINUTE, 24 * 60);
            thisResource.setTerminationTime(cal);
            
            String transportURL = (String)ctx.getProperty("transport.url");
            // Keeps everything up to and including the last slash, so a URL ending in
            // "/PreprocessDatasetMAGEService" ends in "/PreprocessDatasetMAGEServiceContext" after
            // the append.
            transportURL = transportURL.substring(0, transportURL.lastIndexOf('/') + 1);
            transportURL += "PreprocessDatasetMAGEServiceContext";
            epr = AddressingUtils.createEndpointReference(transportURL, resourceKey);
        }catch (Exception e) {
        	throw new RemoteException("Error looking up " + "PreprocessDatasetMAGEServiceContext" + " home:"+ e.getMessage(), e);
        }
        
        PreprocessDatasetMAGEServiceContextReference ref = new PreprocessDatasetMAGEServiceContextReference();    
        ref.setEndpointReference(epr);
        return ref;     
	}

}
