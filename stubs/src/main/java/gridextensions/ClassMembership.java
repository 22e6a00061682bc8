// Stand-in for the caBIG grid extension type: the class names and the class of each sample.
package gridextensions;

public class ClassMembership {
	private String[] classNames;
	/** Index into classNames of each sample, in sample (column) order. */
	private int[] classAssignments;

	public String[] getClassNames() {
		return classNames;
	}

	public String getClassNames(int i) {
		return classNames[i];
	}

	public void setClassNames(String[] classNames) {
		this.classNames = classNames;
	}

	public int[] getClassAssignments() {
		return classAssignments;
	}

	public void setClassAssignments(int[] classAssignments) {
		this.classAssignments = classAssignments;
	}
}
