/*
 * Runs an asynchronous analysis for each service-context resource, sharing that resource's
 * ExecutionState between a client call and a later callback. submitData returns a transfer context
 * for the client's upload and registers a callback. Once the file is staged, the callback renames
 * it to a .gct temp file, runs the analysis, zips the outputs and records the zip path and status
 * in the ExecutionState. getResult reads that same state: "ERROR" becomes a RemoteException, any
 * other status except "OK" becomes an AnalysisNotComplete fault, and "OK" yields a transfer
 * context for downloading the zip. A client therefore calls submitData first and then polls
 * getResult until the status settles.
 */
package org.bradabex.cagrid.service.preprocessdataset.mage.context.service;

import java.io.File;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.cabig.gridbitransfer.ExecutionState;
import org.cabig.icr.asbp.parameter.Parameter;
import org.cabig.icr.asbp.parameter.ParameterList;
import org.cabig.icr.asbp.parameter.StringParameter;
import org.cagrid.transfer.context.service.globus.resource.TransferServiceContextResource;
import org.cagrid.transfer.context.service.helper.DataStagedCallback;
import org.cagrid.transfer.context.service.helper.TransferServiceHelper;
import org.cagrid.transfer.context.stubs.types.TransferServiceContextReference;
import org.cagrid.transfer.descriptor.DataDescriptor;
import org.bradabex.cabig.util.OutputFileHolder;
import org.bradabex.cabig.util.ZipUtils;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.AnalysisNotComplete;
import org.bradabex.cagrid.service.preprocessdataset.mage.context.stubs.types.CannotLocateResource;
import org.bradabex.cagrid.service.preprocessdataset.mage.service.PreprocessDatasetMAGEServiceImpl;
import org.oasis.wsrf.faults.BaseFaultTypeDescription;

public class PreprocessDatasetMAGEServiceContextImpl extends PreprocessDatasetMAGEServiceContextImplBase {
	
	static private Logger logger = 
		Logger.getLogger(PreprocessDatasetMAGEServiceContextImpl.class.getName());

    public PreprocessDatasetMAGEServiceContextImpl() throws RemoteException {
        super();
    }

    public TransferServiceContextReference getResult() throws RemoteException, CannotLocateResource, AnalysisNotComplete {
    	try {
    		ExecutionState execState;
    		try {
    			// The resource is the one addressed by the current call, so each client context
    			// reads its own ExecutionState.
    			execState = getResourceHome().getAddressedResource().getExecutionState();
    	    } catch (Exception e) {
    			// Any lookup failure becomes a CannotLocateResource fault whose single description
    			// carries the cause's message.
    			logger.error("throwing CannotLocateResource exception");
    			CannotLocateResource cannotLocateResourceException = new CannotLocateResource();
    			BaseFaultTypeDescription [] descArray = new BaseFaultTypeDescription[1];
    			BaseFaultTypeDescription desc = new BaseFaultTypeDescription(
    					"Unable to locate resource: " +
    					e.getMessage());
    			descArray[0] = desc;
    			cannotLocateResourceException.setDescription(descArray);
    			throw cannotLocateResourceException;					
    		}
    		
    		// If there was an error throw RemoteException
    		if ("ERROR".equals(execState.getStatus())) {
    			throw new RemoteException(execState.getStatus());
    		} else if (!"OK".equals(execState.getStatus())) {
    			// No error occurred, but the calculations are not done yet
    			throwAnalysisNotComplete(execState.getStatus());
    		}
    		
    		// Only reached when the status is "OK", because throwAnalysisNotComplete never returns
    		// normally.
    		DataDescriptor dd= new DataDescriptor(null, "My Data");
	        // The callback sets this path to the zip file before it sets the status to "OK".
	        File outFile = new File(execState.getOutfilename());
			// The returned context lets the client download the zip.
			TransferServiceContextReference ret = TransferServiceHelper.createTransferContext(outFile,dd,true);
			return ret;
    	} catch (Throwable e) {
    		throw e;
    	}
    }

    public TransferServiceContextReference submitData(ParameterList inputParams) throws RemoteException, CannotLocateResource {
        TransferServiceContextReference retVal = null;
        // A final copy lets the anonymous callback read the parameters after submitData has
        // returned.
        final ParameterList fParamList = inputParams;
        logger.debug("PreprocssDatasetMAGEService entering submitData");
        // Final so that the callback captures this same state object, whose updates getResult
        // later reads.
        final ExecutionState execState;
        // get the service context resource and its execution state
        try {
        	logger.debug("PreprocssDatasetMAGEService trying to find resource");
			execState = getResourceHome().getAddressedResource().getExecutionState();
			logger.debug("PreprocssDatasetMAGEService Found resource");
		} catch (Exception e1) {
			logger.error("PreprocssDatasetMAGEService throwing CannotLocateResource exception");
			CannotLocateResource cannotLocateResourceException = new CannotLocateResource();
			BaseFaultTypeDescription [] descArray = new BaseFaultTypeDescription[1];
			BaseFaultTypeDescription desc = new BaseFaultTypeDescription(
					"Unable to locate resource: " +
					e1.getMessage());
			descArray[0] = desc;
			cannotLocateResourceException.setDescription(descArray);
			throw cannotLocateResourceException;					
		}
		logger.debug("PreprocssDatasetMAGEService after getting resource");
		if (null == execState) {
			logger.error("execState is null");
		}
        //this is the call back that does the actual work on the server side
		DataStagedCallback callback = new DataStagedCallback(){
                // called once the file sent by the client has been staged

			public void dataStaged(TransferServiceContextResource resource){
				logger.debug("PreprocssDatasetMAGEService entering callback method");
				// the actual file passed to you from the client
				File dataFileUserSentMe = 
					new File(resource.getDataStorageDescriptor().getLocation());
				logger.debug(
						"PreprocssDatasetMAGEService input " + 
						dataFileUserSentMe.getName());
				try {
					

					// Change the name of the uploaded file to conform to the *.gct naming convention
					File outFile = File.createTempFile("test",".gct",
							dataFileUserSentMe.getParentFile());
					// rename the uploaded file
					boolean renamed = dataFileUserSentMe.renameTo(outFile);
					logger.debug("RENAME " + renamed + " TO " + outFile.getAbsolutePath());
					
					if (null == execState) {
						logger.debug("inside call back execState is null");
					}
					logger.debug("exec state " + execState.getStatus());
					// The absolute path stored here is read back from the state as the analysis
					// input a few lines below.
					execState.setInfilename(outFile.getAbsolutePath());
					// While the status is "Processing", getResult answers with
					// AnalysisNotComplete.
					execState.setStatus("Processing");
					
                    // set the parameters that the user passed in
					execState.setParams(fParamList);

					
					for (Parameter param : fParamList.getParameterCollection()) {
						// Each parameter must be a StringParameter. Any other type throws
						// ClassCastException, which the catch below turns into "ERROR".
						StringParameter stringParam = (StringParameter) param;
						logger.debug("parameter key: " + stringParam.getName() + " value: " + stringParam.getValue());
					}
					
					// The analysis receives the user's parameters and the renamed input path, and
					// returns holders for its output files.
					List<OutputFileHolder> fileHolders = PreprocessDatasetMAGEServiceImpl.performAnalysisHelper(fParamList, execState.getInfilename());
					
					// Collect all the output files that go into the zip file
					Set<File> tempFiles = OutputFileHolder.fileHolderSet(fileHolders);

					// Write the zip file
					String zipName = ZipUtils.writeZipFile(tempFiles);
					// The path is stored before the status becomes "OK", so getResult never sees
					// "OK" without a file to serve.
					execState.setOutfilename(zipName);
					execState.setStatus("OK");
                } catch (Exception e) {
					e.printStackTrace();
					// getResult reports this status to the client as a failure
					execState.setStatus("ERROR");
				}
			}
		};
        // create the transfer context for the client's upload; the callback runs once it is staged
        DataDescriptor upload = new DataDescriptor(null, "Users Data " + Math.random());
        retVal = TransferServiceHelper.createTransferContext(upload,callback);
        return retVal;
    }
    
    /**
     * Wraps the message in a single fault description and always throws. For example, a status of
     * "Processing" reaches the client as an AnalysisNotComplete fault described as "Processing".
     */
    public static void throwAnalysisNotComplete(String message) throws AnalysisNotComplete {
		AnalysisNotComplete analysisNotCompleteException = new AnalysisNotComplete();
			BaseFaultTypeDescription [] descArray = new BaseFaultTypeDescription[1];
			BaseFaultTypeDescription desc = new BaseFaultTypeDescription(message);
			descArray[0] = desc;
			analysisNotCompleteException.setDescription(descArray);
		throw analysisNotCompleteException;
    }
}
