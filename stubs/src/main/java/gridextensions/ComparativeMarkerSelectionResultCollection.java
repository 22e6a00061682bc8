// Stand-in for the caBIG grid extension type: the markers found by Comparative Marker Selection.
package gridextensions;

public class ComparativeMarkerSelectionResultCollection {
	private MarkerResult[] markerResult;

	public MarkerResult[] getMarkerResult() {
		return markerResult;
	}

	public void setMarkerResult(MarkerResult[] markerResult) {
		this.markerResult = markerResult;
	}
}
