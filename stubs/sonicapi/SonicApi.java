/*
 * Stand-in for the sonicAPI audio web service that the screens post to, for runs and tests on
 * this machine: java stubs/sonicapi/SonicApi.java PORT, or SonicApi.start(port) from the tests.
 *
 * It takes the form fields as the app's tasks send them and hands the audio work on to sox
 * (Debian's sox and libsox-fmt-mp3): decoding, trimming to begin_seconds..end_seconds, the
 * effects and mp3 output. The key, loudness and tempo figures, which sox does not give, are
 * computed here from the decoded samples.
 *
 * Fields taken and left unapplied, as sox has no effect for them: format (the analyses answer
 * in JSON, the processes in mp3), formant_semitones, pitchcorrection_percent and
 * pitchdrift_percent.
 *
 * input_file is an uploaded file's id; a URL ending in /music/NAME for the three sample songs,
 * which this stand-in makes with sox synth; or another http URL, which it fetches.
 */
package sonicapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance serves every request of a server: handle() reads the task from the path, input()
 * turns input_file into a file under dir, and sox either decodes it to raw samples for key(),
 * loudness() and tempo() or renders the mp3 that process() returns. Handlers run on a cached
 * thread pool, so the upload map is concurrent and sample() is synchronized, as parallel calls
 * would write the same scratch wav files.
 */
public class SonicApi {
	/**
	 * Pitch class names by index, 0 being C; key() indexes them with the MIDI note number modulo
	 * 12.
	 */
	static final String[] PITCHES = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B" };
	/**
	 * Major key weights by semitone above the tonic, index 0 being the tonic; correlation() lines
	 * them up against the measured energies rotated to each tonic. MINOR is read the same way.
	 */
	static final double[] MAJOR = { 6.35, 2.23, 3.48, 2.33, 4.38, 4.09, 2.52, 5.19, 2.39, 3.66, 2.29, 2.88 };
	static final double[] MINOR = { 6.33, 2.68, 3.52, 5.38, 2.60, 3.53, 2.54, 4.75, 3.98, 2.69, 3.34, 3.17 };
	/** The samples: chord (semitones from A4), seconds a beat, beats a bar. */
	static final Map<String, Object[]> SAMPLES = Map.of(
			"brown_eyes_by_ueberschall.mp3", new Object[] { "%-12 %-8 %-5", "0.5", 4 },
			"burning_bridges_by_ueberschall.mp3", new Object[] { "%-9 %-5 %-2", "0.6667", 3 },
			"solo_sax.mp3", new Object[] { "%-7 %-4 %0", "0.6", 4 });
	/**
	 * sox room scale in percent by preset; reverb() uses 100 for a preset that is not listed or
	 * not sent.
	 */
	static final Map<String, Integer> ROOM_SCALE = Map.of("medium_hall", 70, "large_hall", 100,
			"plate", 20, "cathedral", 100, "room", 40, "room1", 30, "room2", 50);
	/**
	 * key() turns FFT bins into Hz and tempo() turns frames into seconds with this rate, so both
	 * must get samples decoded at it; loudness() decodes at 44100 instead.
	 */
	static final int RATE = 11025;

	/**
	 * Holds stored uploads, built samples, fetched files and each request's scratch files.
	 */
	final File dir;
	/**
	 * Upload id to stored file; only upload() adds entries, and they last as long as this object.
	 */
	final Map<String, File> uploads = new ConcurrentHashMap<>();

	SonicApi(File dir) {
		this.dir = dir;
	}

	public static void main(String[] args) throws IOException {
		// args[0] is the port, and 0 picks a free one, which the printed address shows.
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("sonicAPI stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Serves on 127.0.0.1:port (0: a free port). */
	public static HttpServer start(int port) throws IOException {
		// Each started server gets its own temporary dir and upload map, so ids from one server
		// are unknown to another.
		SonicApi api = new SonicApi(Files.createTempDirectory("sonicapi").toFile());
		// A backlog of 0 leaves the queue length to the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// The single root context receives every path; handle() tells the tasks apart.
		server.createContext("/", api::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	static class ApiError extends Exception {
		final int code;

		ApiError(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	void handle(HttpExchange ex) throws IOException {
		// The path without its leading slash is the task, so /analyze/key gives analyze/key. The
		// body is read whole first. Only file/upload is multipart; every other task parses a
		// URL-encoded form and checks begin_seconds, end_seconds, access_id and input_file before
		// the switch, so an unknown task with a bad form answers 400 or 401 instead of 404.
		String task = ex.getRequestURI().getPath().substring(1);
		byte[] body = ex.getRequestBody().readAllBytes();
		try {
			if (task.equals("file/upload")) {
				reply(ex, 200, "application/json", upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
				return;
			}
			Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
			String begin = number(form, "begin_seconds"), end = number(form, "end_seconds");
			File in = input(form);
			switch (task) {
			case "analyze/key":
				// Key and tempo decode at RATE; loudness decodes at 44100, the rate its block
				// sizes assume.
				json(ex, "\"tonart_result\":" + key(samples(in, begin, end, RATE)));
				break;
			case "analyze/loudness":
				json(ex, "\"loudness_result\":" + loudness(samples(in, begin, end, 44100)));
				break;
			case "analyze/tempo":
				json(ex, "\"auftakt_result\":" + tempo(samples(in, begin, end, RATE)));
				break;
			case "process/elastique":
			case "process/elastiqueTune":
				reply(ex, 200, "audio/mpeg", process(in, begin, end, elastique(form)));
				break;
			case "process/reverb":
				reply(ex, 200, "audio/mpeg", process(in, begin, end, reverb(form)));
				break;
			default:
				throw new ApiError(404, "unknown task " + task);
			}
		} catch (ApiError e) {
			error(ex, e.code, e.getMessage());
		} catch (Exception e) {
			error(ex, 500, String.valueOf(e.getMessage()));
		}
	}

	// ---- requests and replies ----

	static Map<String, String> form(String body) {
		// Splits on & and then at the first =, decoding both halves as UTF-8. A pair without =
		// maps to an empty value, a repeated name keeps its last value, and an empty body yields
		// one entry with an empty name.
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** The field as sent, null where empty; 400 where it is not a number. */
	static String number(Map<String, String> form, String name) throws ApiError {
		String value = form.get(name);
		if (empty(value)) {
			return null;
		}
		try {
			// isFinite rejects NaN and Infinity, which parseDouble accepts. The text comes back
			// unchanged, so sox gets what the client sent: 2.50 stays 2.50.
			if (Double.isFinite(Double.parseDouble(value))) {
				return value;
			}
		} catch (NumberFormatException e) {
		}
		throw new ApiError(400, name + " is not a number: " + value);
	}

	static String quote(String s) {
		// Backslashes are doubled before quotes are escaped, so the backslash put before a quote
		// is not doubled in turn.
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static String fmt(double d) {
		// Locale.ROOT keeps a dot as the decimal separator, which sox arguments and JSON numbers
		// need; two places are always written, so 2.5 becomes 2.50.
		return String.format(Locale.ROOT, "%.2f", d);
	}

	static void json(HttpExchange ex, String result) throws IOException {
		reply(ex, 200, "application/json", "{\"status\":{\"code\":\"200\"}," + result + "}");
	}

	static void error(HttpExchange ex, int code, String message) throws IOException {
		reply(ex, code, "application/json", "{\"status\":{\"code\":\"" + code + "\"},\"errors\":[{\"message\":"
				+ quote(message) + "}]}");
	}

	static void reply(HttpExchange ex, int code, String type, Object body) throws IOException {
		// A byte array goes out as it is, anything else as its UTF-8 text. The exact length is
		// sent with the headers before the body, and closing the body stream completes the
		// exchange.
		byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Stores a multipart upload's file field and answers with its new id. */
	String upload(String contentType, byte[] body) throws IOException, ApiError {
		// The boundary comes from the Content-Type: boundary=XYZ gives the delimiter --XYZ, and a
		// missing header becomes the text null, which fails the match with 400. A part with a
		// filename is the file, the last such part winning; other named parts become fields.
		// access_id is checked before the file, so a form lacking both answers 401.
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
		if (!m.find()) {
			throw new ApiError(400, "the upload is not multipart/form-data");
		}
		byte[] boundary = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<>();
		byte[] file = null;
		String fileName = "";
		int at = indexOf(body, boundary, 0);
		while (at >= 0) {
			// Skips the delimiter and the CRLF that ends its line.
			int start = at + boundary.length + 2;
			int next = indexOf(body, boundary, start);
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			// The closing --XYZ-- has no delimiter after it, which ends the loop; so does a part
			// whose blank line lies beyond the next delimiter.
			if (next < 0 || headersEnd < 0 || headersEnd > next) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			// next - 2 leaves out the CRLF that belongs to the following delimiter.
			byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			if (filename.find()) {
				file = content;
				fileName = filename.group(1);
			} else if (name.find()) {
				fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
			}
			at = next;
		}
		if (empty(fields.get("access_id"))) {
			throw new ApiError(401, "access_id is missing");
		}
		if (file == null) {
			throw new ApiError(400, "file is missing");
		}
		// A random UUID without dashes, 32 hex digits; the stored file keeps the uploaded name's
		// extension so sox can tell its format.
		String id = UUID.randomUUID().toString().replace("-", "");
		File stored = new File(dir, id + extension(fileName));
		Files.write(stored.toPath(), file);
		uploads.put(id, stored);
		return "{\"status\":{\"code\":\"200\"},\"file\":{\"file_id\":" + quote(id) + "}}";
	}

	static int indexOf(byte[] data, byte[] part, int from) {
		// A plain forward search starting at from, where a negative start counts as 0; the result
		// is -1 when part is absent, and also when part is longer than data.
		outer: for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static String extension(String name) {
		// A dot after the last slash gives the extension with its dot, so song.wav gives .wav;
		// with no such dot the result is .mp3, as for /a.b/song or an empty name.
		int dot = name.lastIndexOf('.');
		return dot > name.lastIndexOf('/') ? name.substring(dot) : ".mp3";
	}

	/** The file behind input_file: an upload, a sample, or a fetched URL. */
	File input(Map<String, String> form) throws Exception {
		// The checks run in this order: access_id (401), input_file (400), a known upload id, and
		// then a URL ending in /music/NAME, which is served from the built samples whatever its
		// host. After that comes an http or https URL, fetched into dir under its path's
		// extension; anything else answers 404. A URL that cannot be opened also answers 404.
		if (empty(form.get("access_id"))) {
			throw new ApiError(401, "access_id is missing");
		}
		String input = form.get("input_file");
		if (empty(input)) {
			throw new ApiError(400, "input_file is missing");
		}
		if (uploads.containsKey(input)) {
			return uploads.get(input);
		}
		Matcher sample = Pattern.compile("/music/([^/?]+)$").matcher(input);
		if (sample.find()) {
			return sample(sample.group(1));
		}
		if (!input.startsWith("http://") && !input.startsWith("https://")) {
			throw new ApiError(404, "no file with id " + input);
		}
		File fetched = File.createTempFile("fetched", extension(new URL(input).getPath()), dir);
		try (InputStream in = new URL(input).openStream()) {
			Files.copy(in, fetched.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new ApiError(404, "could not fetch " + input);
		}
		return fetched;
	}

	/** A sample song as placeholder audio: its chord plucked on every beat, the bar's first beat loudest. */
	synchronized File sample(String name) throws Exception {
		// Builds one beat of the chord as loud.wav, the plucked notes mixed to mono by remix -,
		// and a copy at volume 0.4 as soft.wav. A bar of one loud and beats-1 soft beats follows
		// (sox joins several inputs end to end), repeated to 24 beats in all. brown_eyes has 4
		// beats a bar, so repeat 5 gives 6 bars and 24 × 0.5 s = 12 s; burning_bridges has 3, so
		// repeat 7 gives 8 bars. The result is kept in dir under the song's name and reused.
		Object[] song = SAMPLES.get(name);
		if (song == null) {
			throw new ApiError(404, "no sample " + name);
		}
		File out = new File(dir, name);
		if (!out.exists()) {
			File loud = new File(dir, "loud.wav"), soft = new File(dir, "soft.wav"), bar = new File(dir, "bar.wav");
			List<String> synth = new ArrayList<>(List.of("-n", "-r", "44100", loud.getPath(), "synth", (String) song[1]));
			for (String note : ((String) song[0]).split(" ")) {
				synth.addAll(List.of("pl", note));
			}
			synth.addAll(List.of("remix", "-"));
			sox(synth);
			sox(List.of(loud.getPath(), soft.getPath(), "vol", "0.4"));
			List<String> join = new ArrayList<>(List.of(loud.getPath()));
			for (int i = 1; i < (Integer) song[2]; i++) {
				join.add(soft.getPath());
			}
			join.add(bar.getPath());
			sox(join);
			sox(List.of(bar.getPath(), out.getPath(), "repeat", String.valueOf(24 / (Integer) song[2] - 1)));
		}
		return out;
	}

	// ---- sox ----

	static void sox(List<String> args) throws Exception {
		// -V1 limits sox's messages to failures. Errors are merged into the output, which is read
		// to its end before waitFor so sox cannot stall on a full pipe; a non-zero exit becomes a
		// 400 carrying what sox printed.
		List<String> command = new ArrayList<>(List.of("sox", "-V1"));
		command.addAll(args);
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String said = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		if (p.waitFor() != 0) {
			throw new ApiError(400, "sox could not process the file: " + said);
		}
	}

	static List<String> trim(String begin, String end) {
		// Builds sox's trim effect, whose =position is absolute. (2, 5) gives trim 2 =5, seconds 2
		// to 5; (null, 5) trims from 0; (2, null) keeps from 2 to the end; neither gives no
		// effect.
		if (begin == null && end == null) {
			return List.of();
		}
		return end == null ? List.of("trim", begin) : List.of("trim", begin == null ? "0" : begin, "=" + end);
	}

	/** The audio, trimmed, as mono samples in -1..1 at the given rate. */
	float[] samples(File in, String begin, String end, int rate) throws Exception {
		File raw = File.createTempFile("samples", ".raw", dir);
		// Decodes to 16-bit signed mono raw at rate; effects follow the output file in sox's
		// arguments, so the trim goes last.
		List<String> args = new ArrayList<>(List.of(in.getPath(), "-t", "raw", "-e", "signed-integer", "-b", "16",
				"-c", "1", "-r", String.valueOf(rate), raw.getPath()));
		args.addAll(trim(begin, end));
		sox(args);
		// Raw output is in sox's default native byte order and is read back the same way. Dividing
		// by 32768 maps -32768 to -1 and 16384 to 0.5; an odd final byte is dropped.
		ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(raw.toPath())).order(ByteOrder.nativeOrder());
		raw.delete();
		float[] x = new float[data.remaining() / 2];
		for (int i = 0; i < x.length; i++) {
			x[i] = data.getShort() / 32768f;
		}
		// Nothing decoded, for example when begin_seconds lies past the end, answers 400 rather
		// than reaching the analyses with an empty array.
		if (x.length == 0) {
			throw new ApiError(400, "no audio between begin_seconds and end_seconds");
		}
		return x;
	}

	byte[] process(File in, String begin, String end, List<String> effects) throws Exception {
		// The .mp3 name tells sox to encode mp3. Trim comes before the effects, so begin_seconds
		// and end_seconds count on the input's time line, not the stretched one.
		File out = File.createTempFile("processed", ".mp3", dir);
		List<String> args = new ArrayList<>(List.of(in.getPath(), out.getPath()));
		args.addAll(trim(begin, end));
		args.addAll(effects);
		sox(args);
		byte[] mp3 = Files.readAllBytes(out.toPath());
		out.delete();
		return mp3;
	}

	static double field(Map<String, String> form, String name, double otherwise) throws ApiError {
		// An empty or missing field gives otherwise; a non-number answers 400.
		String value = number(form, name);
		return value == null ? otherwise : Double.parseDouble(value);
	}

	/** pitch_semitones through sox's pitch (in cents), tempo_factor through its tempo. */
	static List<String> elastique(Map<String, String> form) throws ApiError {
		// pitch_semitones 2 and tempo_factor 1.25 give pitch 200.00 tempo 1.25. Zero semitones and
		// factor 1 add nothing, leaving a plain trim and re-encode. The factor's range is checked
		// only when it differs from 1, so 0 or -1 answers 400.
		List<String> effects = new ArrayList<>();
		double semitones = field(form, "pitch_semitones", 0), factor = field(form, "tempo_factor", 1);
		if (semitones != 0) {
			effects.addAll(List.of("pitch", fmt(semitones * 100)));
		}
		if (factor != 1) {
			if (factor <= 0) {
				throw new ApiError(400, "tempo_factor must be above 0");
			}
			effects.addAll(List.of("tempo", fmt(factor)));
		}
		return effects;
	}

	/**
	 * sox's reverb: reverb_time (s) to reverberance (10 s and longer: 100%), high_cut (Hz) to
	 * HF-damping (the less is cut, the more damping), the preset to room scale, pre_delay (s) to
	 * pre-delay (ms), wetness (0..1) to wet gain (-10..0 dB).
	 */
	static List<String> reverb(Map<String, String> form) throws ApiError {
		// The defaults give reverb 10.00 0.00 100 100 0.00 0.00. A reverb_time of 2.5 s gives 25,
		// and a high_cut of 9000 Hz gives damping 50. Wetness is clamped to 0.3162..1 before 20
		// log10, so 0.5 gives -6.02 dB and anything lower than 0.3162 gives -10. The fixed 100
		// fills sox's stereo-depth slot.
		double reverberance = Math.min(100, field(form, "reverb_time", 1) * 10);
		double damping = Math.max(0, Math.min(100, 100 * (1 - field(form, "high_cut", 18000) / 18000)));
		int room = ROOM_SCALE.getOrDefault(String.valueOf(form.get("preset")), 100);
		double delay = Math.max(0, Math.min(500, field(form, "pre_delay", 0) * 1000));
		double wet = 20 * Math.log10(Math.max(0.3162, Math.min(1, field(form, "wetness", 1))));
		return List.of("reverb", fmt(reverberance), fmt(damping), String.valueOf(room), "100", fmt(delay), fmt(wet));
	}

	// ---- analysis ----

	/** In-place radix-2 FFT; the length is a power of two. */
	static void fft(double[] re, double[] im) {
		int n = re.length;
		// Bit-reversal reordering: j holds i with its bits reversed and is updated by a carry that
		// runs from the top bit down, so for n = 8, i = 1 pairs with 4 and i = 3 with 6. Swapping
		// only when i < j moves each pair once.
		for (int i = 1, j = 0; i < n; i++) {
			int bit = n >> 1;
			for (; (j & bit) != 0; bit >>= 1) {
				j ^= bit;
			}
			j ^= bit;
			if (i < j) {
				double t = re[i]; re[i] = re[j]; re[j] = t;
				t = im[i]; im[i] = im[j]; im[j] = t;
			}
		}
		// Butterfly stages of growing size len with twiddle factors e^(-2πik/len); the result is
		// the forward transform, unscaled.
		for (int len = 2; len <= n; len <<= 1) {
			double angle = -2 * Math.PI / len;
			for (int i = 0; i < n; i += len) {
				for (int k = 0; k < len / 2; k++) {
					double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
					int a = i + k, b = i + k + len / 2;
					double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
					re[b] = re[a] - xr; im[b] = im[a] - xi;
					re[a] += xr; im[a] += xi;
				}
			}
		}
	}

	/**
	 * Spectral peaks of 4096-sample frames between 55 Hz and 2 kHz that are not an overtone of a
	 * lower peak of the frame: their magnitude by pitch class, and their offsets from equal
	 * temperament, whose weighted mean gives the tuning. The key is the major or minor key
	 * profile that correlates best with the pitch class energies.
	 */
	static String key(float[] x) {
		int n = 4096;
		double[] energy = new double[12];
		double sin = 0, cos = 0;
		// Frames of 4096 samples advance by 2048. Taking the max with n turns a clip shorter than
		// 4096 into one zero-padded frame, while a longer clip's tail past the last full frame is
		// skipped: 5000 samples use only 0..4095.
		for (int start = 0; start + n <= Math.max(x.length, n); start += n / 2) {
			double[] re = new double[n], im = new double[n];
			for (int i = 0; i < n && start + i < x.length; i++) {
				// A Hann window damps the frame's edges to reduce leakage between bins.
				re[i] = x[start + i] * (0.5 - 0.5 * Math.cos(2 * Math.PI * i / n));
			}
			fft(re, im);
			double[] mag = new double[n / 2];
			double max = 0;
			for (int k = 0; k < n / 2; k++) {
				mag[k] = Math.hypot(re[k], im[k]);
				max = Math.max(max, mag[k]);
			}
			// Peaks found so far in this frame, lowest first since k rises; overtone() adds each
			// one that falls in range.
			List<Double> lower = new ArrayList<>();
			for (int k = 2; k < n / 2 - 1; k++) {
				// A peak must be at least 5% of the frame's largest bin, above the bin before it,
				// and not below the bin after it.
				if (mag[k] < max * 0.05 || mag[k] <= mag[k - 1] || mag[k] < mag[k + 1]) {
					continue;
				}
				double a = mag[k - 1], b = mag[k], c = mag[k + 1];
				// Parabolic interpolation through three bins: a = 2, b = 3, c = 1 puts the peak at
				// k - 0.17. Because b exceeds a and is at least c, the divisor is negative and
				// never 0.
				double bin = k + 0.5 * (a - c) / (a - 2 * b + c);
				// Bins lie 11025 / 4096 ≈ 2.69 Hz apart.
				double f = bin * RATE / n;
				if (f < 55 || f > 2000 || overtone(f, lower)) {
					continue;
				}
				// This is the MIDI note number, where 69 is A at 440 Hz: 261.63 Hz gives 60, pitch
				// class 0, C.
				double midi = 69 + 12 * Math.log(f / 440) / Math.log(2);
				long note = Math.round(midi);
				double w = b;
				energy[(int) ((note % 12 + 12) % 12)] += w;
				// The offset from the nearest note, in -0.5..0.5 semitones, is summed as an angle,
				// so offsets of +0.49 and -0.49 average near half a semitone instead of cancelling
				// to 0.
				sin += w * Math.sin(2 * Math.PI * (midi - note));
				cos += w * Math.cos(2 * Math.PI * (midi - note));
			}
		}
		// With no peaks every energy is 0 and correlation() answers -1 throughout, so the first
		// candidate, C major, wins, with tuning 440.00.
		double top = Arrays.stream(energy).max().getAsDouble();
		String best = "";
		double bestScore = -2;
		// On a tie the earlier candidate stays: lower tonic first, then major before minor.
		for (int tonic = 0; tonic < 12; tonic++) {
			for (double[] profile : new double[][] { MAJOR, MINOR }) {
				double score = correlation(energy, profile, tonic);
				if (score > bestScore) {
					bestScore = score;
					best = PITCHES[tonic] + (profile == MAJOR ? " major" : " minor");
				}
			}
		}
		// Converts the mean angle back to semitones: peaks 20 cents sharp give 440 × 2^(0.2/12) ≈
		// 445.11 Hz.
		double tuning = 440 * Math.pow(2, Math.atan2(sin, cos) / (2 * Math.PI) / 12);
		StringBuilder pitches = new StringBuilder();
		// Energies are scaled so the strongest pitch class reads 1.00.
		for (int i = 0; i < 12; i++) {
			pitches.append(i == 0 ? "" : ",").append("{\"name\":").append(quote(PITCHES[i]))
					.append(",\"energy\":").append(fmt(top > 0 ? energy[i] / top : 0)).append('}');
		}
		return "{\"key\":" + quote(best) + ",\"tuning_frequency\":" + fmt(tuning) + ",\"pitch_energies\":["
				+ pitches + "]}";
	}

	/** Whether f is the 2nd, 3rd or 4th harmonic (within 3%) of a lower peak; f joins the lower peaks. */
	static boolean overtone(double f, List<Double> lower) {
		// The loop ORs over all lower peaks and harmonics 2 to 4, so with 110 Hz below, 221 Hz
		// lies within 0.5% of 220 and counts. f joins lower even when it is an overtone, so later
		// peaks are checked against it too.
		boolean overtone = false;
		for (double g : lower) {
			for (int h = 2; h <= 4; h++) {
				overtone |= Math.abs(f / (g * h) - 1) < 0.03;
			}
		}
		lower.add(f);
		return overtone;
	}

	static double correlation(double[] energy, double[] profile, int tonic) {
		// Pearson correlation of the energies, rotated so the tonic comes first, with the profile:
		// for tonic 7, G's energy meets profile[0]. The result lies in -1..1, and equal energies
		// everywhere (se 0) give -1.
		double me = Arrays.stream(energy).average().getAsDouble(), mp = Arrays.stream(profile).average().getAsDouble();
		double sum = 0, se = 0, sp = 0;
		for (int i = 0; i < 12; i++) {
			double e = energy[(tonic + i) % 12] - me, p = profile[i] - mp;
			sum += e * p;
			se += e * e;
			sp += p * p;
		}
		return se == 0 ? -1 : sum / Math.sqrt(se * sp);
	}

	/** Loudness of mean-square blocks, -0.691 + 10 log10(ms), as in ITU-R BS.1770 (unweighted). */
	static double[] blocks(float[] x, int size, int hop) {
		// A clip shorter than a block becomes one block of its full length. The count is (length -
		// size) / hop + 1, so one second at 44.1 kHz gives 7 momentary blocks of 17640 samples
		// every 4410, but just one short-term block clipped to 44100. Each value is a mean square,
		// not yet in LUFS.
		size = Math.min(size, x.length);
		double[] power = new double[(x.length - size) / hop + 1];
		for (int b = 0; b < power.length; b++) {
			double sum = 0;
			for (int i = b * hop; i < b * hop + size; i++) {
				sum += x[i] * x[i];
			}
			power[b] = sum / size;
		}
		return power;
	}

	static double lufs(double power) {
		// Flooring the power at 1e-12 keeps silence at about -120.69 instead of negative infinity.
		return -0.691 + 10 * Math.log10(Math.max(power, 1e-12));
	}

	/**
	 * Momentary (400 ms) and short-term (3 s) maxima; programme loudness gated at -70 and at -10
	 * below the ungated level; the range between the 10th and 95th percentile of the short-term
	 * values gated at -70 and at -20; the peak of the 44.1 kHz samples.
	 */
	static String loudness(float[] x) {
		int rate = 44100;
		// Blocks of 400 ms and of 3 s, both starting every 100 ms.
		double[] momentary = blocks(x, rate * 4 / 10, rate / 10), shortTerm = blocks(x, rate * 3, rate / 10);
		// The relative gate is the mean power of the blocks above -70 LUFS, in LUFS, less 10;
		// powers are averaged before the log, not the LUFS values.
		double relative = lufs(gatedMean(momentary, -70)) - 10;
		double programme = lufs(gatedMean(momentary, relative));
		double shortGate = lufs(gatedMean(shortTerm, -70)) - 20;
		double[] kept = Arrays.stream(shortTerm).filter(p -> lufs(p) > shortGate && lufs(p) > -70)
				.map(SonicApi::lufs).sorted().toArray();
		// Percentiles are taken by rounded index into the sorted values, so 21 values use indices
		// 2 and 19; when nothing is kept the range is 0.
		double range = kept.length == 0 ? 0
				: kept[(int) Math.round(0.95 * (kept.length - 1))] - kept[(int) Math.round(0.10 * (kept.length - 1))];
		// The largest absolute sample, which 20 log10 turns into dB, floored at -120 for silence.
		double peak = 0;
		for (float s : x) {
			peak = Math.max(peak, Math.abs(s));
		}
		return "{\"programme_loudness\":" + fmt(programme) + ",\"loudness_range\":" + fmt(range)
				+ ",\"momentary_loudness_max\":" + fmt(lufs(Arrays.stream(momentary).max().getAsDouble()))
				+ ",\"shortterm_loudness_max\":" + fmt(lufs(Arrays.stream(shortTerm).max().getAsDouble()))
				+ ",\"truepeak_max\":" + fmt(20 * Math.log10(Math.max(peak, 1e-6))) + "}";
	}

	static double gatedMean(double[] power, double gate) {
		// Mean power of the blocks strictly above gate; when none pass it gives 0, which lufs()
		// turns into -120.69.
		double sum = 0;
		int n = 0;
		for (double p : power) {
			if (lufs(p) > gate) {
				sum += p;
				n++;
			}
		}
		return n == 0 ? 0 : sum / n;
	}

	/**
	 * Beats from the onset envelope (the rise of the log spectrum, 512-sample frames every 256).
	 * The beat period is the shortest peak between 60 and 200 BPM, reaching 60% of the highest,
	 * of the autocorrelation of the envelope smoothed over three frames; the phase is the one
	 * whose grid gathers the most onset strength, each click moved to the strongest onset near it.
	 * The bar is 3 or 4 clicks, whichever sets one position of the bar most apart in strength;
	 * that position is the downbeat.
	 */
	static String tempo(float[] x) {
		int hop = 256;
		// Frames per second: 11025 / 256 ≈ 43.07.
		double fps = (double) RATE / hop;
		// Only full hops count. Below 256 samples there are no frames, and the answer has no click
		// marks, 4 clicks per bar and a 12-frame period's tempo of 215.33 BPM.
		int frames = x.length / hop;
		double[] onset = new double[frames], previous = new double[hop];
		for (int f = 0; f < frames; f++) {
			// Each frame takes 512 samples from f × 256 under a Hann window over 512 (cos(πi/256)
			// = cos(2πi/512)), zero-padded past the end.
			double[] re = new double[2 * hop], im = new double[2 * hop];
			for (int i = 0; i < 2 * hop && f * hop + i < x.length; i++) {
				re[i] = x[f * hop + i] * (0.5 - 0.5 * Math.cos(Math.PI * i / hop));
			}
			fft(re, im);
			// Only bins below 256 are used, and log1p(100 × magnitude) compresses the level. Each
			// bin adds only its rise since the previous frame, and since previous starts at 0,
			// frame 0 counts its whole spectrum.
			for (int k = 0; k < hop; k++) {
				double level = Math.log1p(100 * Math.hypot(re[k], im[k]));
				onset[f] += Math.max(0, level - previous[k]);
				previous[k] = level;
			}
		}
		// Lags are in frames: 200 BPM is 0.3 s, floor(12.92) = 12; 60 BPM is 1 s, ceil(43.07) =
		// 44.
		int minLag = (int) Math.floor(fps * 60 / 200), maxLag = (int) Math.ceil(fps * 60 / 60);
		// ac has room for lags minLag - 1 and maxLag + 1, the neighbours that the peak test and
		// the interpolation read.
		double[] smooth = new double[frames], ac = new double[maxLag + 2];
		for (int f = 0; f < frames; f++) {
			// Weights of 1, 2, 1 over the frame and its neighbours, a missing neighbour counting
			// 0.
			smooth[f] = 2 * onset[f] + (f > 0 ? onset[f - 1] : 0) + (f + 1 < frames ? onset[f + 1] : 0);
		}
		// Lags at or beyond frames are skipped, so in short clips their ac stays 0.
		for (int lag = minLag - 1; lag <= maxLag + 1 && lag < frames; lag++) {
			for (int f = 0; f + lag < frames; f++) {
				ac[lag] += smooth[f] * smooth[f + lag];
			}
		}
		double top = Arrays.stream(ac).max().getAsDouble();
		int bestLag = minLag;
		// The first lag from minLag that is a local maximum reaching 60% of the top wins, which
		// prefers the beat to its multiples; when none qualifies, the search stops at maxLag.
		while (bestLag < maxLag
				&& !(ac[bestLag] >= 0.6 * top && ac[bestLag] >= ac[bestLag - 1] && ac[bestLag] >= ac[bestLag + 1])) {
			bestLag++;
		}
		// Lag 14 with a = 8, b = 10, c = 9 refines to 14.17 frames, 60 × 43.07 / 14.17 ≈ 182.4
		// BPM. A flat neighbourhood, divisor 0, keeps the whole lag.
		double a = ac[bestLag - 1], b = ac[bestLag], c = ac[bestLag + 1];
		double denominator = a - 2 * b + c;
		double period = bestLag + (denominator == 0 ? 0 : 0.5 * (a - c) / denominator);

		int bestPhase = 0;
		double bestSum = -1;
		// Each whole-frame phase below bestLag lays a grid stepped by the fractional period, and
		// rounded positions are clamped to the last frame; ties keep the earliest phase.
		for (int phase = 0; phase < bestLag; phase++) {
			double sum = 0;
			for (double t = phase; t < frames; t += period) {
				sum += onset[(int) Math.round(t) < frames ? (int) Math.round(t) : frames - 1];
			}
			if (sum > bestSum) {
				bestSum = sum;
				bestPhase = phase;
			}
		}
		List<Integer> clicks = new ArrayList<>();
		for (double t = bestPhase; t < frames; t += period) {
			// Each grid point moves to the strongest onset within 2 frames (about 46 ms) either
			// side; where onsets are equal, it stays at the centre.
			int centre = (int) Math.round(t), at = Math.min(centre, frames - 1);
			for (int f = Math.max(0, centre - 2); f <= Math.min(frames - 1, centre + 2); f++) {
				if (onset[f] > onset[at]) {
					at = f;
				}
			}
			clicks.add(at);
		}
		double maxOnset = Arrays.stream(onset).max().orElse(0);

		int perBar = 4, downbeat = 0;
		double bestContrast = -1;
		// Meter 4 is tried first, and 3 replaces it only if its contrast beats 1.05 times that of
		// 4, so near ties stay with 4.
		for (int meter : new int[] { 4, 3 }) {
			double[] strength = new double[meter];
			int[] count = new int[meter];
			for (int k = 0; k < clicks.size(); k++) {
				strength[k % meter] += onset[clicks.get(k)];
				count[k % meter]++;
			}
			int strongest = 0;
			double total = 0;
			for (int j = 0; j < meter; j++) {
				// Mean strength at each bar position; a position that no click reached stays 0.
				strength[j] /= Math.max(count[j], 1);
				total += strength[j];
				if (strength[j] > strength[strongest]) {
					strongest = j;
				}
			}
			// The strongest position's mean less the mean of the others: means of 3, 1, 1, 1 give
			// 3 - 1 = 2.
			double contrast = strength[strongest] - (total - strength[strongest]) / (meter - 1);
			if (contrast > bestContrast * 1.05) {
				bestContrast = contrast;
				perBar = meter;
				downbeat = strongest;
			}
		}

		StringBuilder marks = new StringBuilder();
		double[] intervals = new double[Math.max(clicks.size() - 1, 0)];
		for (int k = 0; k < clicks.size(); k++) {
			// Click k takes the gap to the next click, and the last click repeats the gap before
			// it, so clicks at frames 10, 24, 38 all get 14. A lone click uses period, and two
			// clicks on one frame count a gap of 1, avoiding division by 0.
			int next = Math.min(k + 1, clicks.size() - 1);
			double interval = next > 0 ? Math.max(1, clicks.get(next) - clicks.get(next - 1)) : period;
			if (k + 1 < clicks.size()) {
				intervals[k] = interval;
			}
			// bpm is 60 × fps over the gap, probability is the click's onset over the largest
			// onset, and time is the frame's start in seconds. downbeat marks every perBar-th
			// click from the chosen position.
			marks.append(k == 0 ? "" : ",").append("{\"bpm\":").append(fmt(60 * fps / interval))
					.append(",\"probability\":").append(fmt(maxOnset > 0 ? onset[clicks.get(k)] / maxOnset : 0))
					.append(",\"time\":").append(fmt(clicks.get(k) / fps))
					.append(",\"downbeat\":").append(k % perBar == downbeat ? "true" : "false").append('}');
		}
		Arrays.sort(intervals);
		// The median is the upper middle of the sorted gaps; overall_tempo comes from the refined
		// period and overall_tempo_straight from this median.
		double median = intervals.length == 0 ? period : intervals[intervals.length / 2];
		return "{\"clicks_per_bar\":" + perBar + ",\"overall_tempo\":" + fmt(60 * fps / period)
				+ ",\"overall_tempo_straight\":" + fmt(60 * fps / median) + ",\"click_marks\":[" + marks + "]}";
	}
}
