// Stand-in for the game's server, which can't be had here. It answers POST /login and /order in the
// JSON that VivoSdkManager.onWebTaskFinish reads, computing each answer from the request.
package gameserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class GameServer {

	private static final AtomicLong orders = new AtomicLong();

	/** Listens on the host and port of the unisdk.server setting. */
	public static HttpServer start() throws IOException {
		URI base = URI.create(UniSdkStaticContent.SERVER);
		HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
		server.createContext("/login", ex -> reply(ex, login(form(ex))));
		server.createContext("/order", ex -> reply(ex, order(form(ex))));
		server.start();
		return server;
	}

	static Map<String, Object> login(Map<String, String> f) {
		String token = f.getOrDefault("token", "");
		if (token.isEmpty()) return Map.of("ret", 1, "msg", "token is empty");
		return Map.of("ret", 0, "data", Map.of("uni_user_id", UUID.nameUUIDFromBytes(token.getBytes(UTF_8)).toString()));
	}

	static Map<String, Object> order(Map<String, String> f) {
		String uid = f.getOrDefault("uni_user_id", "");
		if (uid.isEmpty()) return Map.of("ret", 1, "msg", "uni_user_id is empty");
		String orderId = "CP" + System.currentTimeMillis() + "-" + orders.incrementAndGet();
		String signed = String.join("&", orderId, f.get("game_id"), uid, f.get("game_role_id"), f.get("server_id"),
				f.get("amount"), f.get("product_id"), f.get("custom_data"));
		return Map.of("ret", 0, "data", Map.of("coo_order_id", orderId, "amount", f.get("amount"),
				"product_name", f.get("product_name"), "accessKey", sha256(signed)));
	}

	private static String sha256(String s) {
		try {
			return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> f = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) f.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
		}
		return f;
	}

	private static void reply(HttpExchange ex, Map<String, Object> answer) throws IOException {
		byte[] body = new JSONObject(answer).toString().getBytes(UTF_8);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
