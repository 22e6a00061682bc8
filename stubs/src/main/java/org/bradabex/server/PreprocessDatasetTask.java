// Stand-in for the BradaBex analysis server (not available here): the PreprocessDataset task and GCT reading/writing.
package org.bradabex.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Floors/ceils a GCT's values, optionally filters its rows by variation, optionally takes log2. */
final class PreprocessDatasetTask {
	private PreprocessDatasetTask() {
	}

	/** A GCT data set: sample (column) names, row names, descriptions and values. */
	static final class Gct {
		String[] columns;
		List<String> names = new ArrayList<>(), descriptions = new ArrayList<>();
		List<double[]> values = new ArrayList<>();

		static Gct read(File file) throws IOException {
			List<String> lines = Files.readAllLines(file.toPath());
			Gct g = new Gct();
			String[] header = lines.get(2).split("\t");
			g.columns = Arrays.copyOfRange(header, 2, header.length);
			for (String line : lines.subList(3, lines.size())) {
				if (line.isBlank())
					continue;
				String[] f = line.split("\t");
				double[] v = new double[g.columns.length];
				for (int j = 0; j < v.length; j++)
					v[j] = Double.parseDouble(f[j + 2]);
				g.names.add(f[0]);
				g.descriptions.add(f[1]);
				g.values.add(v);
			}
			return g;
		}

		void write(File file) throws IOException {
			StringBuilder sb = new StringBuilder("#1.2\n").append(names.size()).append('\t').append(columns.length).append("\nName\tDescription");
			for (String c : columns)
				sb.append('\t').append(c);
			for (int i = 0; i < names.size(); i++) {
				sb.append('\n').append(names.get(i)).append('\t').append(descriptions.get(i));
				for (double v : values.get(i))
					sb.append('\t').append(String.valueOf(v));
			}
			Files.writeString(file.toPath(), sb.append('\n'));
		}
	}

	/** The input file's name without its ".gct" extension. */
	static String base(String path) {
		return new File(path).getName().replaceFirst("(?i)\\.gct$", "");
	}

	/** A numeric parameter. */
	static double num(Map<String, String> p, String key) {
		String v = p.get(key);
		if (v == null)
			throw new IllegalArgumentException("missing parameter " + key);
		return Double.parseDouble(v.trim());
	}

	static void run(Map<String, String> p, File dir) throws IOException {
		String input = p.get("input.filename");
		Gct g = Gct.read(new File(input));
		double floor = num(p, "threshold"), ceiling = num(p, "ceiling");
		boolean filter = "1".equals(p.get("filter.flag")), log2 = "true".equals(p.get("log.base.two"));
		Gct out = new Gct();
		out.columns = g.columns;
		for (int i = 0; i < g.names.size(); i++) {
			double[] v = g.values.get(i);
			for (int j = 0; j < v.length; j++)
				v[j] = Math.max(floor, Math.min(ceiling, v[j]));
			if (filter && !keep(v, p))
				continue;
			if (log2)
				for (int j = 0; j < v.length; j++)
					v[j] = Math.log(v[j]) / Math.log(2);
			out.names.add(g.names.get(i));
			out.descriptions.add(g.descriptions.get(i));
			out.values.add(v);
		}
		if (out.names.isEmpty())
			throw new IllegalStateException("Filtered all rows.");
		out.write(new File(dir, base(input) + ".preprocessed.gct"));
	}

	/** Whether a row passes the variation filter (fold change and delta without the extremes) and the column threshold. */
	private static boolean keep(double[] v, Map<String, String> p) {
		int excl = (int) num(p, "num.excl");
		double[] s = v.clone();
		Arrays.sort(s);
		double min = s[excl], max = s[s.length - 1 - excl];
		if (max / min < num(p, "minchange") || max - min < num(p, "mindelta"))
			return false;
		double colThreshold = num(p, "column.threshold");
		int above = 0;
		for (double x : v)
			if (x >= colThreshold)
				above++;
		return above >= (int) num(p, "number.of.columns.above.threshold");
	}
}
