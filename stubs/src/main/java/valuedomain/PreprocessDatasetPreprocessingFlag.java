// Stand-in for the caBIG value domain: the preprocessing flags.
package valuedomain;

public enum PreprocessDatasetPreprocessingFlag {
	value1, value2, value3
}
