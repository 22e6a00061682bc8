// Stand-in for the caBIG value domain: the test statistics.
package valuedomain;

public enum ComparativeMarkerSelectionTestStatistic {
	value1, value2, value3, value4, value5, value6, value7, value8
}
