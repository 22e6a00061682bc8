// Stand-in for the BradaBex analysis server (not available here): HTTP job submission, status and download, running real computations.
package org.bradabex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

/** In-memory BradaBex server: jobs are submitted as multipart forms, run on a worker thread, and their outputs downloaded. */
public class BradaBexServer {
	public static final String CMS_LSID = "urn:lsid:bradabex.org:task:ComparativeMarkerSelection:1";
	public static final String PREPROCESS_LSID = "urn:lsid:bradabex.org:task:PreprocessDataset:1";

	/** A task reads its parameters (file parameters are paths) and writes its outputs into the job directory. */
	interface Task {
		void run(Map<String, String> params, File dir) throws Exception;
	}

	private static final Map<String, Task> TASKS = Map.of(
			CMS_LSID, ComparativeMarkerSelectionTask::run,
			PREPROCESS_LSID, PreprocessDatasetTask::run);

	/** A submitted job: its working directory and the future list of its output file names. */
	private record Job(File dir, Future<List<String>> outputs) {
	}

	private final int port;
	private final String username, password;
	private final Map<String, Job> jobs = Collections.synchronizedMap(new HashMap<>());
	private final AtomicInteger nextId = new AtomicInteger(1);
	private HttpServer server;
	private ExecutorService worker, http;

	public BradaBexServer(int port, String username, String password) {
		this.port = port;
		this.username = username;
		this.password = password;
	}

	public void start() throws IOException {
		worker = Executors.newSingleThreadExecutor();
		http = Executors.newCachedThreadPool();
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.setExecutor(http);
		server.createContext("/bradabex/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
		worker.shutdownNow();
		http.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/bradabex/submit")) {
				send(ex, 200, submit(ex).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (!login(q.get("username"), q.get("password"))) {
				send(ex, 401, "login refused".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Job job = jobs.get(q.get("jobId"));
			if (job == null || !(path.equals("/bradabex/status") || path.equals("/bradabex/download"))) {
				send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			List<String> outputs = job.outputs().get();
			if (path.equals("/bradabex/status")) {
				StringBuilder sb = new StringBuilder();
				outputs.forEach(o -> sb.append(o).append('\n'));
				send(ex, 200, sb.toString().getBytes(StandardCharsets.UTF_8));
			} else if (outputs.contains(q.get("file")))
				send(ex, 200, Files.readAllBytes(new File(job.dir(), q.get("file")).toPath()));
			else
				send(ex, 404, "no such file".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** Parses a submission, saves its files into a new job directory and queues the job; returns the id or "ERROR: ...". */
	private String submit(HttpExchange ex) throws Exception {
		FileUpload upload = new FileUpload(new DiskFileItemFactory());
		upload.setHeaderEncoding("UTF-8");
		Map<String, FileItem> items = new HashMap<>();
		upload.parseParameterMap(context(ex)).forEach((name, list) -> items.put(name, list.get(0)));
		if (!login(field(items, "username"), field(items, "password")))
			return "ERROR: login refused";
		String lsid = field(items, "task_lsid");
		Task task = TASKS.get(lsid);
		if (task == null)
			return "ERROR: unknown task " + lsid;
		File dir = Files.createTempDirectory("bradabex-job").toFile();
		Map<String, String> params = new HashMap<>();
		Set<String> inputs = new HashSet<>();
		for (int n = 1; items.containsKey("p" + n + ".name"); n++) {
			FileItem value = items.get("p" + n + ".value");
			if (value == null)
				return "ERROR: missing p" + n + ".value";
			String v = value.getString("UTF-8");
			if (!value.isFormField()) {
				File f = new File(dir, new File(value.getName()).getName());
				value.write(f);
				inputs.add(f.getName());
				v = f.getPath();
			}
			params.put(field(items, "p" + n + ".name"), v);
		}
		String id = String.valueOf(nextId.getAndIncrement());
		jobs.put(id, new Job(dir, worker.submit(() -> runJob(task, params, dir, inputs))));
		return id;
	}

	/** Runs a task; outputs are the new files in the job directory, or just stderr.txt with the reason when it fails. */
	private static List<String> runJob(Task task, Map<String, String> params, File dir, Set<String> inputs) throws IOException {
		try {
			task.run(params, dir);
		} catch (Exception e) {
			String reason = e.getMessage() != null ? e.getMessage() : e.toString();
			Files.writeString(new File(dir, "stderr.txt").toPath(), reason + "\n");
			return List.of("stderr.txt");
		}
		List<String> out = new ArrayList<>();
		for (String name : dir.list())
			if (!inputs.contains(name))
				out.add(name);
		Collections.sort(out);
		return out;
	}

	private boolean login(String user, String pass) {
		return username.equals(user) && password.equals(pass);
	}

	private static String field(Map<String, FileItem> items, String name) throws IOException {
		FileItem item = items.get(name);
		return item == null ? null : item.getString("UTF-8");
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	private static RequestContext context(HttpExchange ex) {
		return new RequestContext() {
			public String getCharacterEncoding() {
				return "UTF-8";
			}

			public String getContentType() {
				return ex.getRequestHeaders().getFirst("Content-Type");
			}

			@SuppressWarnings("deprecation")
			public int getContentLength() {
				String len = ex.getRequestHeaders().getFirst("Content-Length");
				return len == null ? -1 : Integer.parseInt(len);
			}

			public InputStream getInputStream() {
				return ex.getRequestBody();
			}
		};
	}

	private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", code == 200 && ex.getRequestURI().getPath().endsWith("download") ? "application/octet-stream" : "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 3) {
			System.err.println("usage: BradaBexServer <port> <username> <password>");
			System.exit(1);
		}
		new BradaBexServer(Integer.parseInt(args[0]), args[1], args[2]).start();
		System.out.println("BradaBex stand-in listening on port " + args[0]);
	}
}
