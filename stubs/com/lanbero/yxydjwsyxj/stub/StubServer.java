// Stand-in for the app's member, pay and weather servers (a stub, not the real service): an
// in-memory HTTP server on 127.0.0.1. It never makes a member VIP on a request; only a test's
// markVip(...) call does.
package com.lanbero.yxydjwsyxj.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;

public final class StubServer {
    private static final class Member {
        String phone = "", password = "", token = newToken(), unionid = "", wxCode = "";
        boolean vip;
    }

    private final HttpServer server;
    private final List<Member> members = new ArrayList<>();
    private final List<String[]> places = new ArrayList<>();

    /** port 0 picks any free port; see url(). */
    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/weather-places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) places.add(line.split("\t"));
            }
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, e.g. "http://127.0.0.1:8089". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** For tests only: makes the member with this phone, token or unionid VIP; false if none. */
    public synchronized boolean markVip(String phoneTokenOrUnionid) {
        Member m = find(phoneTokenOrUnionid);
        if (m != null) m.vip = true;
        return m != null;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Member find(String key) {
        for (Member m : members) {
            if (key != null && !key.isEmpty() && (key.equals(m.phone) || key.equals(m.token) || key.equals(m.unionid))) return m;
        }
        return null;
    }

    private static JSONObject answer(int code, String msg, Object data) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? JSONObject.NULL : data);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] bytes;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject out = respond(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    body.isBlank() ? new JSONObject() : new JSONObject(body), find(ex.getRequestHeaders().getFirst("token")));
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            bytes = ("{\"code\":1,\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JSONObject respond(String path, String query, JSONObject in, Member byToken) throws Exception {
        String phone = in.optString("phone");
        Member byPhone = find(phone);
        switch (path) {
            case "/app/member/registerMember": {
                if (phone.isEmpty()) return answer(1, "手机号不能为空", null);
                if (byPhone != null) return answer(1, "该手机号已注册", null);
                Member m = new Member();
                m.phone = phone;
                m.password = in.optString("password");
                members.add(m);
                return answer(0, "ok", new JSONObject().put("phone", phone).put("token", m.token).put("vip", 0));
            }
            case "/app/member/login":
                if (byPhone == null) return answer(1, "用户不存在", null);
                if (!byPhone.password.equals(in.optString("password"))) return answer(1, "密码错误", null);
                byPhone.token = newToken();
                return answer(0, "ok", new JSONObject().put("phone", phone).put("token", byPhone.token).put("vip", byPhone.vip ? 1 : 0));
            case "/app/member/getVipFlag": {
                Member m = byPhone != null ? byPhone : byToken;
                return answer(0, "ok", m != null && m.vip);
            }
            case "/app/member/delete":
                if (byToken == null) return answer(1, "未登录", null);
                members.remove(byToken);
                return answer(0, "ok", true);
            case "/app/member/wxLogin": {
                String code = in.optString("code");
                if (code.isEmpty()) return answer(1, "code无效", null);
                Member m = members.stream().filter(it -> code.equals(it.wxCode)).findFirst().orElse(null);
                if (m == null) {
                    m = new Member();
                    m.wxCode = code;
                    m.unionid = "o" + newToken();
                    members.add(m);
                }
                m.token = newToken();
                return answer(0, "ok", new JSONObject().put("unionid", m.unionid).put("phone", "").put("headimgurl", "")
                        .put("nickname", "微信用户").put("vipFlag", m.vip).put("token", m.token));
            }
            case "/app/pay/unifiedOrder": {
                int type = in.optInt("productTimeType");
                if (type < 2 || type > 4) return answer(1, "商品类型错误", null);
                if (in.optLong("total") <= 0) return answer(1, "金额错误", null);
                if (in.optString("outTradeNo").isEmpty()) return answer(1, "订单号不能为空", null);
                if (byToken == null && byPhone == null) return answer(1, "未登录", null);
                return answer(0, "ok", new JSONObject().put("prepayId", "wx" + newToken()));
            }
            case "/v7/weather/now":
                return weather(query);
            default:
                return null;
        }
    }

    /**
     * Picks the nearest row of weather-places.tsv within 0.5 degrees of the "location"
     * longitude,latitude pair. When no row is that close, or the location can't be parsed, it
     * answers with code "404", whereas the public QWeather service answers for coordinates
     * anywhere it covers. Every other query parameter, such as the key, is ignored here, while the
     * public service refuses a request without a valid key.
     */
    private JSONObject weather(String query) throws Exception {
        String[] best = null;
        double bestDistance = 0.5;
        for (String param : String.valueOf(query).split("&")) {
            if (!param.startsWith("location=")) continue;
            String[] lonLat = URLDecoder.decode(param.substring(9), StandardCharsets.UTF_8).split(",");
            try {
                for (String[] p : places) {
                    double d = Math.hypot(Double.parseDouble(lonLat[0]) - Double.parseDouble(p[0]),
                            Double.parseDouble(lonLat[1]) - Double.parseDouble(p[1]));
                    if (d <= bestDistance) {
                        bestDistance = d;
                        best = p;
                    }
                }
            } catch (RuntimeException e) {
                best = null;
            }
        }
        if (best == null) return new JSONObject().put("code", "404");
        // Only temp, text, windDir and windScale are filled in "now"; the public service's answer
        // also carries fields such as humidity and obsTime.
        return new JSONObject().put("code", "200").put("now", new JSONObject().put("temp", best[2])
                .put("text", best[3]).put("windDir", best[4]).put("windScale", best[5]));
    }
}
