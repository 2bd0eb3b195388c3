// Stand-in for the game's activity server, which can't be had: a small HTTP server on
// 127.0.0.1:9448 (stubs/hosts maps app.example there) that the tests and the start run start.
package org.cocos2dx.lib;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ActivityServer {

	private static HttpServer server;
	private static final Set<String> usedCodes = new HashSet<String>();

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
		server.createContext("/getMillisecond.php",
				exchange -> reply(exchange, System.currentTimeMillis() / 1000 + "\n"));
		server.createContext("/allAct/activity.php", exchange -> reply(exchange,
				activity(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))));
		server.start();
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	private static String activity(Map<String, String> post) {
		switch (post.getOrDefault("key", "")) {
		case "status":
			return "ZhuanPan".equals(post.get("actType")) ? "{\"status\":1,\"prob\":\"40,30,20,10\"}" : "{\"status\":1}";
		case "click":
		case "getAward":
			return "{\"status\":1}";
		case "exchange":
			return "{\"status\":" + (filled(post, "phoneNum") && filled(post, "userName") && filled(post, "address") ? 1 : 0) + "}";
		case "getCode":
			synchronized (usedCodes) {
				return filled(post, "awardCode") && usedCodes.add(post.get("awardCode"))
						? "{\"status\":1,\"type\":1}" : "{\"status\":0}";
			}
		case "feedback":
			return "{\"status\":" + (filled(post, "content") ? 1 : 0) + "}";
		default:
			return "{\"status\":0}";
		}
	}

	private static boolean filled(Map<String, String> post, String field) {
		return !post.getOrDefault(field, "").isEmpty();
	}

	private static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return fields;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
