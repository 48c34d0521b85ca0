/*
 * Stand-in for the hospital's server (stubs/server), which can't be had: plain Java on the JDK's
 * HTTP server, listening on loopback. It loads a small seed file into memory, answers the paths
 * that the app calls by filtering and summing that data by the request's fields, and keeps what
 * the app writes. Bodies are read as the app sends them (a JSON string literal, RSA where the app
 * encrypts) and answered as JSON. Tests start it on a free port
 * and point InnerContacts.HOSPITAL_SERVICE at it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import javax.crypto.Cipher;

public class StubServer {
	private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAO3y6t/nYHIwd89nCISVhGqLxmXuUf2QIXeGMuNZzGJ4Gp9X7yGRMTjtQ/78zvCHH0UrbGqJs8/o+q+LwVhWOb4wW0gf20i1hMabQ1GfJXAX2cSqNVgnIUZNfVtyyUIhuK2kp/V3WPVqyVax7YaxlmvFLMHcgoSIiptxkBSEX8F/AgMBAAECgYEAhgAV60/WzZej8SXZ8yhscMAUU5TZkY0Ye8IUaFpKsm1muLOBlIq6iI99ilx+gY/muUJSBNFVdNGEU1XF5WRxkSaMUtb8J4h73NiYdxoAkMLQbHOw9bDuPglzKlOMlHmNYWRrhCEAdWH5Rapz1MzZqcl3lG97k/7Pd1za5KJDAEkCQQD7X+hU2IuzSAW/i153MWU5wVNlf0VY5tTXUCyKYhhgvH6QsKznQ7VOXGxw7/4AzdupRMHKQT5PSgKgiifTfJJrAkEA8lPEtTd6j5yAIAMA1peYq/cVbGCbpY+YF6HxxdU1S4aggKxRhybff54hiBWkmQQrZjEqZYFHmCb+YFjk0vYaPQJAEPIcNWwLruBSEuGQUrSvwD76IkN8J0wYWRN8jS+juRG77oEahtSXqlqsrMhg9Sjrf/O0pK/VRX8VwkDOAoHJVQJBAIa8StgTg8LL2nVyFgo6+flLhY7f3Eren0sskPhVhq96qE1DAoWp+ITFkJFQr1cg+Vx1o8QScJNJwxAg/QHLMmUCQCGzvcclCNoXCnibh2CnWsaku7/Uqu7HF7PEiq6POdv6eJNl/ulaT/YcA5WKa5Q+TeyIg1URn8N2PR6AzjPZ5Oo=";
	static final Gson GSON = new Gson();

	private final HttpServer http;
	/** The data: the seed file's lists, changed by the app's writes. */
	public final JsonObject data;
	private final Map<String, Function<String, String>> routes = new HashMap<>();
	/** The files it serves under /files/: pictures and the new version's package. */
	final Map<String, byte[]> files = new HashMap<>();

	public StubServer(int port, String seedFile) throws Exception {
		try (Reader reader = new FileReader(seedFile, StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		Routes.register(this);
		PatientRoutes.register(this);
		HealthRoutes.register(this);
		QuestionRoutes.register(this);
	}

	public static StubServer start(int port) throws Exception {
		StubServer server = new StubServer(port, System.getProperty("stub.seed", "stubs/server/seed.json"));
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	void route(String path, Function<String, String> handler) {
		routes.put(path, handler);
	}

	private void handle(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] reply;
		int status = 200;
		String type = "application/json;charset=UTF-8";
		try {
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			if (path.startsWith("/files/")) {
				reply = files.get(path.substring(7));
				type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
				if (reply == null) {
					status = 404;
					reply = new byte[0];
				}
			} else if (routes.containsKey(path)) {
				String answer;
				synchronized (this) {
					answer = routes.get(path).apply(body);
				}
				reply = answer.getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				reply = "{}".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			reply = "{}".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	// ---- bodies as the app sends them ----

	/** A body that is a JSON string literal holding JSON. */
	static JsonObject plain(String body) {
		return JsonParser.parseString(GSON.fromJson(body, String.class)).getAsJsonObject();
	}

	/** A body that is a JSON string literal holding RSA text. */
	static String secretText(String body) {
		return rsa(Cipher.DECRYPT_MODE, GSON.fromJson(body, String.class));
	}

	/** A body that is a JSON string literal holding RSA text of JSON. */
	static JsonObject secret(String body) {
		return JsonParser.parseString(secretText(body)).getAsJsonObject();
	}

	/** A reply of RSA text of the JSON of value, as a JSON string literal. */
	static String secretReply(Object value) {
		return GSON.toJson(rsa(Cipher.ENCRYPT_MODE, GSON.toJson(value)));
	}

	/** A reply that is a JSON string literal. */
	static String text(Object value) {
		return GSON.toJson(String.valueOf(value));
	}

	private static String rsa(int mode, String text) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(mode, key);
			byte[] input = mode == Cipher.ENCRYPT_MODE ? text.getBytes(StandardCharsets.UTF_8) : Base64.getDecoder().decode(text);
			int block = mode == Cipher.ENCRYPT_MODE ? 117 : 128;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = 0; i < input.length; i += block) {
				out.write(cipher.doFinal(input, i, Math.min(block, input.length - i)));
			}
			return mode == Cipher.ENCRYPT_MODE ? Base64.getEncoder().encodeToString(out.toByteArray()) : new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	// ---- the data ----

	JsonArray list(String name) {
		return data.getAsJsonArray(name);
	}

	/** The rows of a list whose fields equal the given values (key, value, key, value, ...). */
	List<JsonObject> where(String name, String... match) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement element : list(name)) {
			JsonObject row = element.getAsJsonObject();
			boolean ok = true;
			for (int i = 0; i < match.length; i += 2) {
				ok &= Objects.equals(get(row, match[i]), match[i + 1]);
			}
			if (ok) {
				rows.add(row);
			}
		}
		return rows;
	}

	JsonObject first(String name, String... match) {
		List<JsonObject> rows = where(name, match);
		return rows.isEmpty() ? null : rows.get(0);
	}

	static String get(JsonObject row, String key) {
		JsonElement value = row.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}
}
