// Stand-in for the caBIG value domain: the phenotype tests (value1 all pairs, value2 one versus all).
package valuedomain;

public enum ComparativeMarkerSelectionPhenotypeTest {
	value1, value2
}
