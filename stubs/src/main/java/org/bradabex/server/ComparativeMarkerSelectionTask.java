// Stand-in for the BradaBex analysis server (not available here): the ComparativeMarkerSelection task (two-class permutation test).
package org.bradabex.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

/** Scores each GCT row between the two CLS classes, with permutation p-values and multiple-testing corrections, into an ODF. */
final class ComparativeMarkerSelectionTask {
	private ComparativeMarkerSelectionTask() {
	}

	static void run(Map<String, String> p, File dir) throws IOException {
		String input = p.get("input.file");
		PreprocessDatasetTask.Gct g = PreprocessDatasetTask.Gct.read(new File(input));
		List<String> cls = new ArrayList<>();
		for (String line : Files.readAllLines(new File(p.get("cls.file")).toPath()))
			if (!line.isBlank())
				cls.add(line.trim());
		String[] classes = cls.get(1).replaceFirst("^#", "").trim().split("\\s+");
		if (classes.length != 2)
			throw new IllegalArgumentException("ComparativeMarkerSelection needs exactly two classes, found " + classes.length);
		List<Integer> labels = new ArrayList<>();
		for (String line : cls.subList(2, cls.size()))
			for (String l : line.split("\\s+"))
				labels.add(Integer.parseInt(l));
		if (labels.size() != g.columns.length)
			throw new IllegalArgumentException("The CLS file has " + labels.size() + " labels but the GCT file has " + g.columns.length + " columns");

		int direction = (int) PreprocessDatasetTask.num(p, "test.direction");
		int statistic = (int) PreprocessDatasetTask.num(p, "test.statistic");
		double minStd = statistic % 4 >= 2 ? PreprocessDatasetTask.num(p, "min.std") : 0;
		int perms = (int) PreprocessDatasetTask.num(p, "number.of.permutations");
		Random random = new Random(Long.parseLong(p.get("random.seed").trim()));
		int m = g.names.size();

		double[] scores = new double[m], observed = new double[m];
		for (int i = 0; i < m; i++)
			observed[i] = directed(scores[i] = score(g.values.get(i), labels, statistic, minStd), direction);
		int[] k = new int[m], maxK = new int[m];
		List<Integer> shuffled = new ArrayList<>(labels);
		for (int n = 0; n < perms; n++) {
			Collections.shuffle(shuffled, random);
			double max = Double.NEGATIVE_INFINITY;
			for (int i = 0; i < m; i++) {
				double s = directed(score(g.values.get(i), shuffled, statistic, minStd), direction);
				if (s >= observed[i] || Double.isNaN(observed[i]))
					k[i]++;
				if (s > max)
					max = s;
			}
			for (int i = 0; i < m; i++)
				if (max >= observed[i] || Double.isNaN(observed[i]))
					maxK[i]++;
		}

		double[] pv = new double[m];
		for (int i = 0; i < m; i++)
			pv[i] = (double) k[i] / perms;
		double[] fdr = benjaminiHochberg(pv);
		int above = 0;
		for (double x : pv)
			if (x > 0.5)
				above++;
		double pi0 = Math.min(1, above / (0.5 * m));

		Integer[] order = new Integer[m];
		for (int i = 0; i < m; i++)
			order[i] = i;
		Arrays.sort(order, Comparator.comparing((Integer i) -> Double.isNaN(observed[i])).thenComparing((a, b) -> Double.compare(observed[b], observed[a])));

		StringBuilder sb = new StringBuilder("ODF 1.0\nHeaderLines=4\nCOLUMN_NAMES:Rank\tFeature\tDescription\tScore\tFeature P\tFeature P Low\tFeature P High\tFDR(BH)\tQ Value\tBonferroni\tmaxT\tFWER\t")
				.append(classes[0]).append(" Mean\t").append(classes[0]).append(" Std\t").append(classes[1]).append(" Mean\t").append(classes[1])
				.append(" Std\tFold Change\tk\nCOLUMN_TYPES:int\tString\tString");
		for (int c = 0; c < 14; c++)
			sb.append("\tdouble");
		sb.append("\tint\nModel=Comparative Marker Selection\nDataLines=").append(m).append('\n');
		for (int r = 0; r < m; r++) {
			int i = order[r];
			double[] v = g.values.get(i);
			double p0 = pv[i], half = 1.96 * Math.sqrt(p0 * (1 - p0) / perms);
			double[] s0 = stats(v, labels, 0), s1 = stats(v, labels, 1);
			sb.append(r + 1).append('\t').append(g.names.get(i)).append('\t').append(g.descriptions.get(i));
			for (double x : new double[] { scores[i], p0, Math.max(0, p0 - half), Math.min(1, p0 + half), fdr[i], pi0 * fdr[i],
					Math.min(1, p0 * m), (double) maxK[i] / perms, 1 - Math.pow(1 - p0, m), s0[0], s0[1], s1[0], s1[1], s0[0] / s1[0] })
				sb.append('\t').append(String.valueOf(x));
			sb.append('\t').append(k[i]).append('\n');
		}
		Files.writeString(new File(dir, PreprocessDatasetTask.base(input) + ".comp.marker.odf").toPath(), sb);
	}

	/** The statistic in the tested direction: larger is more extreme. */
	private static double directed(double score, int direction) {
		return direction == 0 ? score : direction == 1 ? -score : Math.abs(score);
	}

	/** T-Test (codes 0-3) or SNR (4-7); codes 1,3,5,7 use medians, codes 2,3,6,7 floor the standard deviations at minStd. */
	private static double score(double[] v, List<Integer> labels, int statistic, double minStd) {
		boolean median = statistic % 2 == 1;
		double[] a = stats(v, labels, 0), b = stats(v, labels, 1);
		double diff = median ? a[3] - b[3] : a[0] - b[0];
		double sa = Math.max(minStd, a[1]), sb = Math.max(minStd, b[1]);
		return statistic >= 4 ? diff / (sa + sb) : diff / Math.sqrt(sa * sa / a[2] + sb * sb / b[2]);
	}

	/** Mean, sample standard deviation, count and median of the values in one class. */
	private static double[] stats(double[] v, List<Integer> labels, int cls) {
		double[] x = new double[v.length];
		int n = 0;
		for (int j = 0; j < v.length; j++)
			if (labels.get(j) == cls)
				x[n++] = v[j];
		x = Arrays.copyOf(x, n);
		double sum = 0, ss = 0;
		for (double d : x)
			sum += d;
		double mean = sum / n;
		for (double d : x)
			ss += (d - mean) * (d - mean);
		Arrays.sort(x);
		double median = n % 2 == 1 ? x[n / 2] : (x[n / 2 - 1] + x[n / 2]) / 2;
		return new double[] { mean, Math.sqrt(ss / (n - 1)), n, median };
	}

	/** Benjamini–Hochberg adjusted p-values, in the original order. */
	private static double[] benjaminiHochberg(double[] p) {
		int m = p.length;
		Integer[] idx = new Integer[m];
		for (int i = 0; i < m; i++)
			idx[i] = i;
		Arrays.sort(idx, Comparator.comparingDouble(i -> p[i]));
		double[] adj = new double[m];
		double min = 1;
		for (int r = m; r >= 1; r--) {
			min = Math.min(min, p[idx[r - 1]] * m / r);
			adj[idx[r - 1]] = min;
		}
		return adj;
	}
}
