/*
 * A replacement for the app's server, which can't be had. JDK only (com.sun.net.httpserver).
 * It keeps real state in memory, seeded from seed.json (products, projects, banners, articles,
 * app version, new-user rewards); users, money, orders and records are made by the app's calls.
 * Each ApiUrls builder has one handler (see Backend). Replies: HTTP 200, UTF-8 JSON
 * {"error_id","msg","error"}; the version check answers without that envelope.
 * The bank payment behind a recharge is a stand-in that answers unpaid: an order is unpaid until a
 * test's own call (markRechargePaid) marks it paid. A first recharge is then booked; a bound-card
 * order is booked when it is confirmed with its SMS code.
 * The seed's URLs are paths, sent with this server's address in front; it answers GET of them
 * itself: /static/<name>.png a placeholder picture, /topic/<name>.html the seed's topic page,
 * /download/<file>.apk a placeholder package.
 *
 * Run on its own: java -cp target/classes stubserver.StubServer 8090
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

	private HttpServer http;
	private Backend backend = newBackend();
	private String address = "";

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		StubServer server = new StubServer();
		server.start(port);
		System.out.println("stub server listening on http://localhost:" + server.port() + "/");
	}

	/** Starts listening on localhost; port 0 picks a free port (see port()). */
	public synchronized void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ExecutorService executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		address = "http://localhost:" + http.getAddress().getPort();
		backend.address = address;
		http.setExecutor(executor);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		http.start();
	}

	public synchronized int port() {
		return http.getAddress().getPort();
	}

	private void serve(HttpExchange exchange) throws IOException {
		String file = exchange.getRequestURI().getPath();
		if (exchange.getRequestMethod().equals("GET") && file.matches("/(static|topic|download)/.*")) {
			serveFile(exchange, file);
			return;
		}
		byte[] out;
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
			String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			out = backend().handle(path, params).getBytes("UTF-8");
		} catch (RuntimeException e) {
			out = Backend.envelope("500", "服务器异常", String.valueOf(e)).getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private void serveFile(HttpExchange exchange, String path) throws IOException {
		Backend b = backend();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] out = null;
		String type = null;
		if (path.startsWith("/static/") && name.endsWith(".png") && b.names(path)) {
			BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setColor(new Color(name.hashCode() & 0xFFFFFF));
			g.fillRect(0, 0, 200, 100);
			g.dispose();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			ImageIO.write(image, "png", buf);
			out = buf.toByteArray();
			type = "image/png";
		} else if (path.startsWith("/topic/") && b.topic(path) != null) {
			Map<String, String> topic = b.topic(path);
			out = ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + topic.get("title") + "</title></head><body><h1>"
					+ topic.get("title") + "</h1>" + topic.get("content") + "</body></html>").getBytes("UTF-8");
			type = "text/html; charset=UTF-8";
		} else if (path.startsWith("/download/") && name.endsWith(".apk") && b.names(path)) {
			// 真实的安装包无从获得：只给一个占位的内容
			out = ("placeholder for " + name).getBytes("UTF-8");
			type = "application/vnd.android.package-archive";
		}
		if (out == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static void parseForm(String text, Map<String, String> into) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if (!key.isEmpty()) {
				into.put(key, value);
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) > 0) {
			buf.write(chunk, 0, n);
		}
		return buf.toByteArray();
	}

	private static Backend newBackend() {
		try {
			InputStream in = StubServer.class.getResourceAsStream("seed.json");
			if (in == null) {
				throw new IllegalStateException("stubserver/seed.json is not on the class path");
			}
			return new Backend(new String(readAll(in), "UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ------------------------------------------------------------ hooks for tests

	/** Back to the seeded state: no users, orders or records. */
	public synchronized void reset() {
		backend = newBackend();
		backend.address = address;
	}

	private synchronized Backend backend() {
		return backend;
	}

	/** Registers a user as the app does (no referrer when inviteCode is null); returns the user id. */
	public String registerUser(String phone, String password, String inviteCode) {
		Backend b = backend();
		synchronized (b) {
			return b.register(phone, password, "", inviteCode).id;
		}
	}

	/** The user as the app's user-info call returns it (id, user_name, phone, promoted_code, ...). */
	public Map<String, String> user(String userId) {
		Backend b = backend();
		synchronized (b) {
			Map<String, String> out = new LinkedHashMap<String, String>();
			for (Map.Entry<String, Object> e : b.userJson(b.user(userId)).entrySet()) {
				out.put(e.getKey(), String.valueOf(e.getValue()));
			}
			return out;
		}
	}

	/** Real-name verification and card binding (channel 易联), as the verify call does. */
	public void bindCard(String userId, String bankCard, String realName, String idNumber) {
		Backend b = backend();
		synchronized (b) {
			Backend.User u = b.user(userId);
			b.bindCard(u, Backend.YILIAN, bankCard, u.phone, realName, idNumber);
		}
	}

	/** Sets the trade password (stored as md5, as the app's update call does). */
	public void setDealPassword(String userId, String password) {
		Backend b = backend();
		synchronized (b) {
			b.user(userId).dealPwd = Backend.md5(password);
		}
	}

	/** Credits cash to the user's 易联 balance, written to the ledger as a recharge. */
	public void deposit(String userId, String amount) {
		Backend b = backend();
		synchronized (b) {
			b.book(b.user(userId), Backend.YILIAN, new BigDecimal(amount), "充值", "充值");
		}
	}

	/** Gives the user 元金币. */
	public void giveCoins(String userId, int coins) {
		Backend b = backend();
		synchronized (b) {
			Backend.User u = b.user(userId);
			u.coin = u.coin.add(new BigDecimal(coins));
		}
	}

	/** Cash balance (use_money) of the user's 易联 account, e.g. "100.00". */
	public String balance(String userId) {
		Backend b = backend();
		synchronized (b) {
			return Backend.money(b.cash(b.user(userId), Backend.YILIAN));
		}
	}

	/** The newest recharge order of the user, or null. */
	public String lastRechargeOrder(String userId) {
		Backend b = backend();
		synchronized (b) {
			String last = null;
			for (Backend.RechargeOrder o : b.orders.values()) {
				if (o.userId.equals(userId)) {
					last = o.no;
				}
			}
			return last;
		}
	}

	/** Payment stand-in: the bank pays the order (a first recharge is booked at once). */
	public void markRechargePaid(String orderNo) {
		Backend b = backend();
		synchronized (b) {
			Backend.RechargeOrder o = b.orders.get(orderNo);
			if (o == null) {
				throw new IllegalArgumentException("no order " + orderNo);
			}
			b.bankPaid(o);
		}
	}

	/** The newest message the server was asked to send to the phone: {template, param, code, time}, or null. */
	public Map<String, String> lastSms(String phone) {
		Backend b = backend();
		synchronized (b) {
			Backend.Sms sms = b.lastSms(phone, null);
			if (sms == null) {
				return null;
			}
			Map<String, String> out = new LinkedHashMap<String, String>();
			out.put("template", sms.template);
			out.put("param", sms.param);
			out.put("code", sms.code);
			out.put("time", Backend.time(sms.time));
			return out;
		}
	}

	/** Makes the user's unused 体验金 and gifts expire (end time a day ago). */
	public void expireRewards(String userId) {
		Backend b = backend();
		synchronized (b) {
			long past = System.currentTimeMillis() - 24L * 3600 * 1000;
			Backend.User u = b.user(userId);
			for (Backend.Tyj t : u.tyj) {
				if (!t.used) {
					t.endTime = past;
				}
			}
			for (Backend.Prize p : u.prizes) {
				if (!p.exchanged) {
					p.endTime = past;
				}
			}
		}
	}

	/** A product as the list and detail calls return it (id, borrow_name, invest_money, bite, money_status, ...). */
	public Map<String, String> product(String productId) {
		Backend b = backend();
		synchronized (b) {
			return new LinkedHashMap<String, String>(b.product(productId));
		}
	}

	/** Ids of the seeded products of a type (速盈/保盈/稳盈/政信贷) that are open for investing. */
	public List<String> openProducts(String type) {
		Backend b = backend();
		synchronized (b) {
			List<String> ids = new ArrayList<String>();
			for (Map<String, String> p : b.products) {
				if (p.get("borrow_type").equals(type) && "未满标".equals(p.get("money_status"))
						&& "发布".equals(p.get("publish_status")) && "否".equals(p.get("expired"))) {
					ids.add(p.get("id"));
				}
			}
			return ids;
		}
	}
}
