// Stand-in for the game's server (Azure Mobile Services custom APIs and the ads' blob storage), which
// no machine here reaches: answers the in-house ad configuration, impression tracking and asset
// requests from a configuration file and an assets folder. Runs reach it as an HTTP proxy
// (http.proxyHost/http.proxyPort), so it takes absolute request URIs as well as plain paths.
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameServer {
	private static final String ASSETS_PREFIX = "/inhouseadsassets/";
	private final File mConfigJson;
	private final File mAssetsDir;
	private final Map<String, Integer> mImpressionCounts = new LinkedHashMap<String, Integer>();
	private int mConfigurationRequests = 0;
	private HttpServer mServer;

	public GameServer(File configJson, File assetsDir) {
		mConfigJson = configJson;
		mAssetsDir = assetsDir;
	}

	/** Binds a free loopback port and returns it. */
	public int start() {
		try {
			mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		mServer.start();
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The acknowledged impressions: UID -> the last count received for it. */
	public synchronized Map<String, Integer> getImpressionCounts() {
		return new LinkedHashMap<String, Integer>(mImpressionCounts);
	}

	public synchronized int getConfigurationRequests() {
		return mConfigurationRequests;
	}

	private void answer(HttpExchange exchange) throws IOException {
		// getPath() is the same for "/api/x" and "http://host/api/x".
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		System.out.println("[GameServer] " + method + " " + exchange.getRequestURI());
		if (method.equals("POST") && path.equals("/api/InHouseAds/GetInHouseAdsConfiguration")) {
			synchronized (this) {
				++mConfigurationRequests;
			}
			send(exchange, 200, "application/json", Files.readAllBytes(mConfigJson.toPath()));
		} else if (method.equals("POST") && path.equals("/api/RC14Custom/TrackInHouseAdImpression")) {
			JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
			JsonArray acknowledged = new JsonArray();
			synchronized (this) {
				for (JsonElement item : body.getAsJsonArray()) {
					JsonObject impression = item.getAsJsonObject();
					String uid = impression.get("ImpressionUid").getAsString();
					mImpressionCounts.put(uid, impression.get("ImpressionCount").getAsInt());
					acknowledged.add(uid);
				}
			}
			send(exchange, 200, "application/json", acknowledged.toString().getBytes(StandardCharsets.UTF_8));
		} else if (method.equals("GET") && path.startsWith(ASSETS_PREFIX)) {
			String name = path.substring(ASSETS_PREFIX.length());
			File file = new File(mAssetsDir, name);
			if (name.isEmpty() || name.contains("/") || !file.isFile()) {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
			}
		} else {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
