// Stand-in for the caBIG value domain: the test directions.
package valuedomain;

public enum ComparativeMarkerSelectionTestDirection {
	value1, value2, value3
}
