// A stand-in for the game's rank server (游戏排行服务器的替身): see the class comment.
package rankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏排行服务器的替身（stand-in）：这里没有真正的排行服务器。这个小服务只在本机 127.0.0.1 上回答
 * GameWareHouse.httpConect 的表单（POST /Rank_Server/do：type、imei、key、name、qq、phone、score、info、md5），
 * 回 JSON {"ret": ..., "info": ...}。数据只存在内存里；不校验 key 和 md5 签名。
 * check_plan：活动开启 1，info 是活动说明，多行以 '&' 连接；login：IMEI 已报名 200，未报名 100；
 * reg：名字没人用 200（记下这个 IMEI 的名字、QQ、电话），已被别人用 100；upload：记下已报名 IMEI 的分数 200，未报名 100。
 * 启动：java -cp target/classes rankserver.RankServer [端口，默认 8076]
 */
public class RankServer {
	/** 已报名的玩家：IMEI -> {名字, QQ, 电话, 分数} */
	public static final Map<String, String[]> players = new HashMap<String, String[]>();
	static HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8076);
		System.out.println("rank server stand-in: http://127.0.0.1:" + port + "/Rank_Server/do");
	}

	/** 在本机端口上开始服务（0 为任一空闲端口），返回端口 */
	public static synchronized int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Rank_Server/do", RankServer::handle);
		server.start();
		return server.getAddress().getPort();
	}

	/** 停止服务，忘掉所有玩家 */
	public static synchronized void stop() {
		server.stop(0);
		players.clear();
	}

	static void handle(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String json = answer(form);
		System.out.println(form + " -> " + json);
		// 不带字符集：客户端按 ISO-8859-1 读入再转回 UTF-8
		byte[] out = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	static synchronized String answer(Map<String, String> form) {
		String imei = form.getOrDefault("imei", ""), name = form.get("name");
		String[] player = players.get(imei);
		String ret, info = "";
		switch (form.getOrDefault("type", "")) {
		case "check_plan":
			ret = "1";
			info = "锦标赛进行中&屠杀模式中击杀敌人得分&每次结束时上传最高分&已报名 " + players.size() + " 人";
			break;
		case "login":
			ret = player != null ? "200" : "100";
			break;
		case "reg":
			ret = name != null ? "200" : "100";
			for (Map.Entry<String, String[]> e : players.entrySet()) {
				if (e.getValue()[0].equals(name) && !e.getKey().equals(imei)) {
					ret = "100";
				}
			}
			if (ret.equals("200")) {
				players.put(imei, new String[] { name, form.get("qq"), form.get("phone"),
						player != null ? player[3] : "0" });
			}
			break;
		case "upload":
			ret = player != null ? "200" : "100";
			if (player != null) {
				player[3] = form.get("score");
			}
			break;
		default:// 不认识的请求
			ret = "505";
		}
		return "{\"ret\":\"" + ret + "\",\"info\":\"" + info + "\"}";
	}
}
