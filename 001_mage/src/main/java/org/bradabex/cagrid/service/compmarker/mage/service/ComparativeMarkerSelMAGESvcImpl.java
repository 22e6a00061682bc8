/*
 * Runs comparative marker selection on a remote analysis server over HTTP and turns the output
 * into grid result objects. performAnalysis writes the BioAssay array to a GCT file and the
 * ClassMembership to a CLS file, stores both paths in instance fields, and maps the parameter set
 * to an ordered ParameterList. performAnalysisHelper then reads those fields, posts a multipart
 * job through runTask, fetches and downloads the job's files, and keeps only the ODF result and
 * stderr. parseResultFile maps each ODF row to a MarkerResult. createAnalysis separately creates a
 * context resource in the "pending" state with a 24-hour lifetime and returns its endpoint
 * reference.
 */
package org.bradabex.cagrid.service.compmarker.mage.service;

import edu.columbia.geworkbench.cagrid.MageBioAssayGenerator;
import edu.columbia.geworkbench.cagrid.MageBioAssayGeneratorImpl;

import gov.nih.nci.mageom.domain.bioassay.BioAssay;

import gridextensions.ClassMembership;
import gridextensions.ComparativeMarkerSelectionParameterSet;
import gridextensions.ComparativeMarkerSelectionResultCollection;
import gridextensions.MarkerResult;

import java.io.File;
import java.io.FileNotFoundException;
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
import org.bradabex.cabig.util.BradaBexConfig;
import org.bradabex.cabig.util.BradaBexExecutionException;
import org.bradabex.cabig.util.IntegrationServletUtilities;
import org.bradabex.cabig.util.LoginException;
import org.bradabex.cabig.util.OutputFileHolder;
import org.bradabex.cabig.util.ParameterHelper;
import org.bradabex.cabig.util.ParameterWrapper;
import org.bradabex.cabig.util.StatmlConverter;
import org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource.ComparativeMarkerSelMAGESvcContextResource;
import org.bradabex.cagrid.service.compmarker.mage.context.service.globus.resource.ComparativeMarkerSelMAGESvcContextResourceHome;
import org.bradabex.cagrid.service.compmarker.mage.context.stubs.types.ComparativeMarkerSelMAGESvcContextReference;
import org.bradabex.cagrid.service.compmarker.mage.stubs.types.InvalidParameterException;
import org.bradabex.io.ParseException;
import org.bradabex.io.odf.OdfObject;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.utils.AddressingUtils;

import valuedomain.ComparativeMarkerSelectionPhenotypeTest;
import valuedomain.ComparativeMarkerSelectionTestDirection;
import valuedomain.ComparativeMarkerSelectionTestStatistic;

/** 
 * Runs the Comparative Marker Selection task on a BradaBex server.
 * 
 * Input: 
 *  An array of MAGE BioAssay objects and a ClassMembership that assigns the samples to classes.
 *  
 * Output:
 *  A ComparativeMarkerSelectionResultCollection holding the MarkerResults.
 */
public class ComparativeMarkerSelMAGESvcImpl extends ComparativeMarkerSelMAGESvcImplBase {

	/**
	 * Substring used to pick the result file out of the job's output names; both performAnalysis
	 * and performAnalysisHelper match with contains, not equality.
	 */
	private static final String OUTPUT_NAME = "comp.marker.odf";
	
	private static final String GENE_PATTERN_BUNDLE_BASENAME = "org.bradabex.cagrid.service.compmarker.mage.service.BradaBex";
	
	/**
	 * Static, so it is built once per class load from the bundle basename above; it supplies the
	 * submit URL, credentials and task LSID, and is passed to the status and download calls.
	 */
	private static BradaBexConfig config = new BradaBexConfig(GENE_PATTERN_BUNDLE_BASENAME);
	
	private static Logger logger = Logger.getLogger(ComparativeMarkerSelMAGESvcImpl.class.getName());
	
	/**
	 * Path of the GCT input, set by performAnalysis or setGctFilename and read by
	 * performAnalysisHelper, so it must be set before the helper runs.
	 */
	private String gctFilename;
	
	/**
	 * Path of the CLS input; like the GCT path, it must be set before performAnalysisHelper is
	 * called.
	 */
	private String clsFilename;
	
	public ComparativeMarkerSelMAGESvcImpl() throws RemoteException {
		
	}	    

  /**
   * Writes the inputs to files before calling the helper, because the helper takes only the
   * parameter list and reads the file paths from the fields.
   */
  public ComparativeMarkerSelectionResultCollection performAnalysis(BioAssay[] bioAssay, ClassMembership classMembership, ComparativeMarkerSelectionParameterSet comparativeMarkerSelectionParameterSet) throws RemoteException, InvalidParameterException {
		
		ComparativeMarkerSelectionResultCollection returnValue = null;
		
		// A conversion IOException surfaces here as InvalidParameterException, so bad input fails
		// before any network call is made.
		this.gctFilename = extractToGctFile(bioAssay);
		this.clsFilename = extractToClsFile(classMembership);
		ParameterList paramList = parameterSetToParameterList(comparativeMarkerSelectionParameterSet);
		
		logDebug("calling helper");
		// call service
		List<OutputFileHolder> resultFiles = performAnalysisHelper(paramList);
		// extract result from ODF file and look for errors			
		if (null != resultFiles) {
			// Holders found in the scan below; the scan stops at the first name containing
			// OUTPUT_NAME, so an error file is only remembered if it comes before that name.
			OutputFileHolder resultFile = null;
			OutputFileHolder errorFile = null;
			for (OutputFileHolder fileHolder : resultFiles) {
				// retrieve result file (there could be other files as well)
				if (fileHolder.getName().contains(OUTPUT_NAME)) {
					resultFile = fileHolder;
					break;
				}
				// check for error file
				if (fileHolder.getName().contains("stderr.txt")) {
					errorFile = fileHolder;	
				}
			}
			// process result file
			if (null != resultFile) {
				// extract result file to ComparativeMarkerSelectionResultCollection
				returnValue = parseResultFile(resultFile, classMembership);
				// A found result file wins even when a stderr file was also returned.
				return returnValue;	
			}
			// check for error file
			else if (null != errorFile) {
				// Replaced by the stderr contents; if reading them fails, the IOException is
				// rethrown as RemoteException instead.
				String error = new String();
				try {
					error = OutputFileHolder.getFileContents(errorFile);
				} catch (IOException e) {
					String message = "Error reading file: " + errorFile.getTempName();
					logger.error(message, e);
					throw new RemoteException(message, e);
				}
				String message = "BradaBex reported ComparativeMarkerSelection error: " + error;
				logError(message);
				throw new RemoteException(message);
			}
		}
		// Reached with null when the helper's list holds neither a result nor an error file, for
		// example an empty list.
		return returnValue;

	}			

  /**
   * Always returns a list, which is empty when the status call returns null, so callers get
   * null-free iteration; it needs gctFilename and clsFilename to be set first.
   */
  public List<OutputFileHolder> performAnalysisHelper(ParameterList paramList) throws RemoteException {
		logDebug("inside helper");
		// create result list
		List<OutputFileHolder> results = new ArrayList<OutputFileHolder>();
		// run task on BradaBex server
		int jobId = runTask(this.gctFilename, this.clsFilename, paramList);
		// retrieve result files
		List<OutputFileHolder> resultFiles = retrieveResultFiles(jobId);
		// save results from work directory to temp files
		if (null != resultFiles) {
			// download files
			try {
				// Downloads the listed files using the shared config; I/O and login failures are
				// both reported to the grid caller as RemoteException.
				IntegrationServletUtilities.downloadFiles(resultFiles, config);
				logDebug("helper: after downloading resultFiles size=[" + resultFiles.size() + "]");
			} 
			catch (IOException e) {
				String message = "Exception downloading resultFiles from BradaBex.";
				logError(message, e);
				throw new RemoteException(message, e);
			} 
			catch (LoginException e) {
				String message = "Exception logging into BradaBex";
				logError(message, e);
				throw new RemoteException(message, e);
			}
			// Filters the downloaded files down to the ODF result and stderr; every other output
			// of the job is dropped.
			for (OutputFileHolder fileHolder : resultFiles) {
				logDebug("file: " + fileHolder.getName());
				// keep the .odf result file
				if (fileHolder.getName().contains(OUTPUT_NAME)) {
					results.add(fileHolder);
					logDebug("file matchoes .gct: " + fileHolder.getName());
				}
				if (fileHolder.getName().contains("stderr.txt")) {
					results.add(fileHolder);	
					logDebug("file matches stderr");
				}
			}
		}
		// Holds at most the matching files, in the order the status call listed them.
		return results;
	}
	
	
	/**
	 * Builds the nine task parameters by position. The value strings are the codes the BradaBex
	 * task expects, and the mapping from each enum constant is not the same as its order.
	 */
	private ParameterList parameterSetToParameterList(ComparativeMarkerSelectionParameterSet paramSet) {
		ParameterList list = new ParameterList();
		// Nine fixed slots; createPartsArray numbers them from p3 upward in the order wrapParams
		// returns them.
		Parameter[] params = new Parameter[9];
		list.setParameterCollection(params);
		StringParameter param = new StringParameter();
		param.setName("test.direction");
		ComparativeMarkerSelectionTestDirection direction = paramSet.getTestDirection();
		// Default for a null or unmatched direction; value1 also gives "2", value2 gives "0", and
		// value3 gives "1".
		String directionString = "2";
		if (null != direction) {
			if (ComparativeMarkerSelectionTestDirection.value1 == direction) {
				directionString = "2";
			}
			else if (ComparativeMarkerSelectionTestDirection.value2 == direction) {
				directionString = "0";
			}
			else if (ComparativeMarkerSelectionTestDirection.value3 == direction) {
				directionString = "1";
			}
		}
		param.setValue(directionString);
		params[0] = param;
		param = new StringParameter();
		param.setName("test.statistic");
		ComparativeMarkerSelectionTestStatistic statistic = paramSet.getTestStatistic();
		// Default for a null or unmatched statistic, which value5 also maps to; for example value3
		// is sent as "6" and value8 as "4".
		String statisticString = "0";
		if (null != statistic) {
			if (ComparativeMarkerSelectionTestStatistic.value1 == statistic) {
				statisticString = "1";
			}
			else if (ComparativeMarkerSelectionTestStatistic.value2 == statistic) {
				statisticString = "3";
			}
			else if (ComparativeMarkerSelectionTestStatistic.value3 == statistic) {
				statisticString = "6";
			}
			else if (ComparativeMarkerSelectionTestStatistic.value4 == statistic) {
				statisticString = "5";
			}
			else if (ComparativeMarkerSelectionTestStatistic.value5 == statistic) {
				statisticString = "0";
			}
			else if (ComparativeMarkerSelectionTestStatistic.value6 == statistic) {
				statisticString = "2";
			}
			else if (ComparativeMarkerSelectionTestStatistic.value7 == statistic) {
				statisticString = "7";
			}
			else if (ComparativeMarkerSelectionTestStatistic.value8 == statistic) {
				statisticString = "4";
			}
		}
		param.setValue(statisticString);
		params[1] = param;
		param = new StringParameter();
		param.setName("min.std");
		// Numeric and flag values are sent as their String.valueOf text with no range checks here.
		param.setValue(String.valueOf(paramSet.getMinStd()));
		params[2] = param;
		param = new StringParameter();
		param.setName("number.of.permutations");
		param.setValue(String.valueOf(paramSet.getNumberOfPermutations()));
		params[3] = param;
		param = new StringParameter();
		param.setName("complete");
		param.setValue(String.valueOf(paramSet.isComplete()));
		params[4] = param;
		param = new StringParameter();
		param.setName("balanced");
		param.setValue(String.valueOf(paramSet.isBalanced()));
		params[5] = param;
		param = new StringParameter();
		param.setName("random.seed");
		param.setValue(String.valueOf(paramSet.getRandomSeed()));
		params[6] = param;		
		param = new StringParameter();
		param.setName("smooth.p.values");
		param.setValue(String.valueOf(paramSet.isSmoothPvalues()));
		params[7] = param;
		param = new StringParameter();
		param.setName("phenotype.test");
		ComparativeMarkerSelectionPhenotypeTest phenotype = paramSet.getPhenotypeTest();
		if (null != phenotype) {
			// value1 becomes "all pairs", value2 becomes "one versus all", and any other constant
			// keeps "0"; the slot is filled only when a phenotype test is given.
			String phenotypeString = "0";
			// all pairs
			if (ComparativeMarkerSelectionPhenotypeTest.value1 == phenotype) {
				phenotypeString = "all pairs";
			}
			// one vs. all
			else if (ComparativeMarkerSelectionPhenotypeTest.value2 == phenotype) {
				phenotypeString = "one versus all";
			}
			param.setValue(phenotypeString);
			params[8] = param;
		}
		return list;
	}
	
	
	/**
	 * Flattens the assays into a value matrix plus row names, row descriptions and column names,
	 * and writes them as a GCT file whose path is returned.
	 */
	private String extractToGctFile(BioAssay[] bioAssays) throws InvalidParameterException {
		// an array of BioAssay is extracted to a GCT file
		String gctFilename = null;
		try {
			MageBioAssayGenerator generator = new MageBioAssayGeneratorImpl();										
			double[][] values = generator.bioAssayArrayToDouble2D(bioAssays);
			String[] rowNames = generator.getRowNamesFromBioAssays(bioAssays);
			String[] rowDescriptions = generator.getRowDescriptionsFromBioAssays(bioAssays);
			String[] colNames = generator.getColNamesFromBioAssays(bioAssays);
		  // An IOException here is reported as InvalidParameterException carrying a fault reason,
		  // not as RemoteException.
		  gctFilename = StatmlConverter.writeGctFile(rowNames, rowDescriptions, colNames, values);
		}
		catch (IOException e) {
			String message = "IOException converting data argument to file";
			logError(message, e);
			InvalidParameterException fault = new InvalidParameterException();
			fault.setFaultReason(message);
			throw fault;
		}
		return gctFilename;
	}
	
	
	/**
	 * Writes the class labels to a CLS file via StatmlConverter and returns its path; an
	 * IOException becomes InvalidParameterException, as in the GCT step.
	 */
	private String extractToClsFile(ClassMembership classMembership) throws InvalidParameterException {
		// a ClassMembership is extracted to a CLS file
		String clsFilename = null;
		try {
			clsFilename = StatmlConverter.extractClsInfoToFile(classMembership);
		}
		catch (IOException e) {
			String message = "IOException converting data argument to file";
			logError(message, e);
			InvalidParameterException fault = new InvalidParameterException();
			fault.setFaultReason(message);
			throw fault;
		}
		return clsFilename;
	}
	
	
  	/**
  	 * Asks the server for the job's output files by job id; the result may be null, which
  	 * performAnalysisHelper treats as no files.
  	 */
  	private List<OutputFileHolder> retrieveResultFiles(int jobId) throws RemoteException {
		List<OutputFileHolder> resultFiles = null;
		try {
			resultFiles = IntegrationServletUtilities.retrieveStatus(jobId, config);
		} catch (IOException e) {
			String message = "Exception retrieving files from BradaBex";
			logError(message, e);
			throw new RemoteException(message, e);
		}
		return resultFiles;
	}
    

	/**
	 * Reads each ODF row by column header name, so column order in the file does not matter but
	 * every named column must exist; the cast types (Double, String, Integer) must match what the
	 * parser produced.
	 */
	private ComparativeMarkerSelectionResultCollection parseResultFile(OutputFileHolder outFile, ClassMembership classMembership) throws RemoteException {
		ComparativeMarkerSelectionResultCollection returnValue = null;
		try {
			// get MarkerResults from ODF file
			OdfObject odf = new OdfObject(outFile.getTempName());
			int rowCount = odf.getRowCount();
			// One MarkerResult per data row; a file with zero rows yields an empty array, not
			// null.
			MarkerResult[] mr = new MarkerResult[rowCount];
			for (int i = 0; i < rowCount; i++) {
				mr[i] = new MarkerResult();
				int colIndex = odf.getColumnIndex("Bonferroni");
				Double tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setBonferroni(tempD);
				colIndex = odf.getColumnIndex("FDR(BH)");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setFDR(tempD);
				colIndex = odf.getColumnIndex("Feature");
				String tempS = (String)odf.getValueAt(i, colIndex);
				mr[i].setFeature(tempS);
				colIndex = odf.getColumnIndex("Feature");
				tempS = (String)odf.getValueAt(i, colIndex);
				mr[i].setFeature(tempS);
				colIndex = odf.getColumnIndex("Description");
				tempS = (String)odf.getValueAt(i, colIndex);
				mr[i].setDescription(tempS);
				colIndex = odf.getColumnIndex("Feature P");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setFeatureP(tempD);
				colIndex = odf.getColumnIndex("Feature P Low");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setFeaturePLow(tempD);
				colIndex = odf.getColumnIndex("Feature P High");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setFeaturePHigh(tempD);
				colIndex = odf.getColumnIndex("FWER");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setFWER(tempD);
				colIndex = odf.getColumnIndex("maxT");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setMaxT(tempD);
				colIndex = odf.getColumnIndex("Q Value");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setQValue(tempD);
				colIndex = odf.getColumnIndex("Rank");
				// Rank and k are cast to Integer and unboxed to int, so a missing value in those
				// columns would fail on unboxing.
				int tempI = (Integer)odf.getValueAt(i, colIndex);
				mr[i].setRank(tempI);
				colIndex = odf.getColumnIndex("Score");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setScore(tempD);
				// Class-specific columns are named after the first two class names; with names
				// "normal" and "tumor" it reads "normal Mean", "normal Std", "tumor Mean" and
				// "tumor Std", so classMembership must hold at least two names.
				String normal = classMembership.getClassNames(0);
				colIndex = odf.getColumnIndex(normal + " Mean");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setClass0Mean(tempD);
				colIndex = odf.getColumnIndex(normal + " Std");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setClass0Std(tempD);
				String disease = classMembership.getClassNames(1);
				colIndex = odf.getColumnIndex(disease + " Mean");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setClass1Mean(tempD);
				colIndex = odf.getColumnIndex(disease + " Std");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setClass1Std(tempD);
				colIndex = odf.getColumnIndex("Fold Change");
				tempD = (Double)odf.getValueAt(i, colIndex);
				mr[i].setFoldChange(tempD);
				colIndex = odf.getColumnIndex("k");
				tempI = (Integer)odf.getValueAt(i, colIndex);
				mr[i].setK(tempI);	
			}
			// create return value
			returnValue = new ComparativeMarkerSelectionResultCollection();
			returnValue.setMarkerResult(mr);			
		}
		catch (IOException e) {
			String message = "Exception parsing output file from BradaBex";
			logError(message, e);
			throw new RemoteException(message, e);
		} catch (ParseException e) {
			String message = "Exception parsing output file from BradaBex";
			logError(message, e);
			throw new RemoteException(message, e);
		}
		return returnValue;
	}
    
    
    /**
     * Submits the job as a multipart POST and returns the job id parsed from the response; any
     * non-200 status, transport error or execution error becomes RemoteException.
     */
    private int runTask(String gctFilename, String clsFilename, ParameterList paramList) throws RemoteException {
    	
    	HttpClient client = new HttpClient();
    	logDebug("Before getting submitTaskUrl basename: " + GENE_PATTERN_BUNDLE_BASENAME);
    	// The submit URL comes from the static config, so every instance posts to the same server.
    	PostMethod method = new PostMethod(config.getSubmitTaskUrl());
    	
    	// create parts array
    	Part[] partsArray = createPartsArray(gctFilename, clsFilename, paramList);
    	// The entity shares the method's params, so the retry handler set next is applied on the
    	// same params object.
    	method.setRequestEntity(new MultipartRequestEntity(partsArray, method.getParams()));
    	// retry up to 3 times
    	method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(3, false));         

    	int jobId = 0;
    	try {
    		// Non-200 statuses are turned into an exception here; the finally block releases the
    		// connection on both success and failure.
    		int statusCode = client.executeMethod(method);
    		if (statusCode != HttpStatus.SC_OK) {
    			String message = "Method failed: " + method.getStatusLine();
    			logError(message);
    			throw new RemoteException(message);
    		}
    		// jobId stays 0 only if this line is not reached, and every such path throws, so a
    		// returned id always comes from the response.
    		jobId = IntegrationServletUtilities.parseJobId(method);
    	}
    	catch (HttpException e) {
    		String message = "Fatal protocol violation";
    		logError(message, e);
    		throw new RemoteException(message, e);            
    	} catch (IOException e) {
    		String message = "Fatal transport error";
    		logError(message, e);
    		throw new RemoteException(message, e);
    	} catch (BradaBexExecutionException e) {
    		String message = "Error running task on BradaBex";
    		logError(message, e);
    		throw new RemoteException(message, e);
    	} finally {
    		// Release the connection.
    		method.releaseConnection();
    	}
    	return jobId;
	}
    
    
    /**
     * Builds the form fields in a fixed order: username, password, task_lsid, then p1 for the GCT
     * file, p2 for the CLS file, and p3 onward for the wrapped parameters.
     */
    private Part[] createPartsArray(String gctFilename, String clsFilename, ParameterList paramList) throws RemoteException {
        // Create array of parts
        File tempFile = new File(gctFilename);
        // A missing input file is reported as RemoteException that names the file but does not
        // chain the FileNotFoundException.
        ArrayList<Part> parts  = new ArrayList<Part>();
        // add BradaBex username and password
        parts.add(new StringPart("username", config.getUsername()));
        parts.add(new StringPart("password", config.getPassword()));
        // add BradaBex task LSID
        parts.add(new StringPart("task_lsid", config.getTaskLsid()));
        // add .gct param
        parts.add(new StringPart("p1.name", "input.file"));
        // The GCT path must name a readable file at this point; FilePart is opened here, not when
        // the request is sent.
        try {
        	parts.add(new FilePart("p1.value", tempFile));
        } catch (FileNotFoundException e) {
        	throw new RemoteException("could not find file: " + gctFilename);
        }
        // add input .cls file parameter
        parts.add(new StringPart("p2.name", "cls.file"));
        File tempClsFile = new File(clsFilename);
        try {
        	parts.add(new FilePart("p2.value", tempClsFile));
        } catch (FileNotFoundException e) {
        	throw new RemoteException("could not find file: " + tempClsFile);
        }
        // add remaining parameters
        // wrap params
        ParameterHelper helper = new ParameterHelper();
        List<ParameterWrapper> wrappers = helper.wrapParams(paramList);
        // Starts at 3 because p1 and p2 are taken by the two files; the first wrapper becomes
        // p3.name and p3.value, the second p4, and so on.
        int i = 3;
        for (ParameterWrapper wrapper : wrappers) {
        	String namePrefix = "p" + i;
        	System.out.println("wrapper.name: " + wrapper.getName());
        	Object value = wrapper.getValue();
        	if (null == value) {
        		System.out.println("value is null");				
        	} else {
        		System.out.println("value is: " + wrapper.getValueAsString());
        	}
        	// Each parameter takes two parts, its name and its value as a string, under the same
        	// numeric prefix.
        	parts.add(new StringPart(namePrefix + ".name", wrapper.getName()));				
        	parts.add(new StringPart(namePrefix + ".value", wrapper.getValueAsString()));						
        	i++;
        }
		// Converted to an array because MultipartRequestEntity takes Part[].
		return parts.toArray(new Part[parts.size()]);
    }
    
	
	/**
	 * Thin static wrappers around the shared logger so the static and instance methods log the
	 * same way.
	 */
	private static void logError(String message, Throwable e) {
		logger.error(message, e);
	}
	
	
	private static void logError(String message) {
		logger.error(message);
	}
	
	
	private static void logDebug(String message) {
		logger.debug(message);
	}
			
	
	
	/**
	 * Creates a new ComparativeMarkerSelMAGESvcContext resource.
	 */
	public ComparativeMarkerSelMAGESvcContextReference createAnalysis() throws RemoteException {
		
		// Starts empty but is replaced once the resource is created; any failure in the try
		// throws, so an empty reference is never returned.
		EndpointReferenceType epr = new EndpointReferenceType();
		ComparativeMarkerSelMAGESvcContextResourceHome home = null;
		ResourceKey resourceKey = null;

		// Depends on the current Axis request, so this method works only while a service call is
		// being handled.
		MessageContext ctx = MessageContext.getCurrentContext();
		String servicePath = ctx.getTargetService();
		
		// Same JNDI naming pattern the base class uses in getResourceHome, keyed by the target
		// service path.
		String homeName = "java:comp/env//services/" + servicePath + "/" + "comparativeMarkerSelMAGESvcContextHome";

		try {
			
			Context initialContext = new InitialContext();		
			home = (ComparativeMarkerSelMAGESvcContextResourceHome) initialContext.lookup(homeName);
			// createResource returns only a key, so the resource is fetched again with find to set
			// its state and lifetime.
			resourceKey = home.createResource();
			
			// Get the resource instance that was just created and set its execution state
			// and termination time.  This resource will be used to maintain execution state 
			// data for the newly created resource
			ComparativeMarkerSelMAGESvcContextResource thisResource = (ComparativeMarkerSelMAGESvcContextResource) home.find(resourceKey);
			ExecutionState executionState = new ExecutionState();
			executionState.setStatus("pending");
			thisResource.setExecutionState(executionState);

			Calendar cal = new GregorianCalendar();	
			// 1440 minutes gives the resource a termination time 24 hours from creation.
			cal.add(Calendar.MINUTE, 1440);		
			thisResource.setTerminationTime(cal);
			String transportURL = (String) ctx.getProperty("transport.url");		
			// Keeps the URL up to and including its last slash and appends the context service
			// name, so ".../services/x/ComparativeMarkerSelMAGESvc" becomes
			// ".../services/x/ComparativeMarkerSelMAGESvcContext".
			transportURL = transportURL.substring(0, transportURL.lastIndexOf('/') + 1);		
			transportURL += "ComparativeMarkerSelMAGESvcContext";
			
			// Binds the resource key into the endpoint reference so later calls on the context
			// reach this resource.
			epr = AddressingUtils.createEndpointReference(transportURL, resourceKey);			
		} catch (Exception e) {
			throw new RemoteException("Error looking up ComparativeMarkerSelMAGESvcContext home:" + e.getMessage(), e);
		}
		
		ComparativeMarkerSelMAGESvcContextReference ref = new ComparativeMarkerSelMAGESvcContextReference();
		ref.setEndpointReference(epr);
		return ref;
	}


	/**
	 * Lets a caller set the GCT path before calling performAnalysisHelper directly;
	 * performAnalysis overwrites it with its own file.
	 */
	public void setGctFilename(String gctFilename) {
		this.gctFilename = gctFilename;
	}


	/**
	 * Sets the CLS path for a direct call to performAnalysisHelper; performAnalysis overwrites it
	 * as well.
	 */
	public void setClsFilename(String clsFilename) {
		this.clsFilename = clsFilename;
	}
}
