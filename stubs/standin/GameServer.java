// Stand-in for the game's HTTP API server: a small JSON server on 127.0.0.1 that keeps its state in
// memory. Every call is a form POST to /api/<name> with access_token; it answers {"flag":..,...}.
// Tokens come from "token"; "login" binds a new token to a user and drops the user's earlier one, so a
// request with a dropped token gets flag -2. Each area of the app registers its calls with on().
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    /** A call: the logged-in user (null for a guest) and the form; returns the answer, or null for an empty one. */
    public interface Api {
        Map<String, Object> call(User user, Map<String, String> form);
    }

    /** A user's data as the app reads it (User.Data), plus what the server keeps for it. */
    public static class User {
        public final Map<String, Object> data = new LinkedHashMap<>();
        public final String password;
        public double balance = 1000;

        User(int memberid, String name, String password, String nickname) {
            this.password = password;
            data.put("memberid", memberid);
            data.put("user_name", name);
            data.put("nick_name", nickname);
            data.put("user_logo", "");
            data.put("password", password);
        }

        public String name() {
            return (String) data.get("user_name");
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** token -> user name; "" for a guest token */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final ChatServer chat;
    private HttpServer server;

    public GameServer(ChatServer chat) {
        this.chat = chat;
        addUser(new User(10001, "test", "123456", "测试玩家"));
        addUser(new User(10002, "other", "123456", "另一个玩家"));
        User owner = new User(10003, "owner", "123456", "房主");
        owner.data.put("isRoomOwner", 1);
        addUser(owner);
        on("token", (user, form) -> ok("access_token", newToken("")));
        on("login", (user, form) -> {
            User u = users.get(form.get("user_name"));
            if (u == null || !u.password.equals(form.get("password"))) {
                return fail(2, "用户名或密码错误");
            }
            tokens.values().remove(u.name());
            Map<String, Object> answer = ok("result", u.data);
            answer.put("access_token", newToken(u.name()));
            return answer;
        });
        on("user", (user, form) -> ok("result", user.data));
        on("balance", (user, form) -> ok("result", money(user.balance)));
        BetApi.register(this);
        TrendApi.register(this);
        RoomApi.register(this);
        RechargeApi.register(this);
        WalletApi.register(this);
        LuckyDrawApi.register(this);
        AgentApi.register(this);
    }

    public void addUser(User user) {
        users.put(user.name(), user);
    }

    public User user(String name) {
        return users.get(name);
    }

    /** The user with this member id, or null. */
    public User member(String memberid) {
        for (User u : users.values()) {
            if (String.valueOf(u.data.get("memberid")).equals(memberid)) {
                return u;
            }
        }
        return null;
    }

    public ChatServer chat() {
        return chat;
    }

    /** Registers a call; every call but token and login needs a logged-in token. */
    public void on(String name, Api api) {
        apis.put(name, api);
    }

    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("flag", 1);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            answer.put((String) keyValues[i], keyValues[i + 1]);
        }
        return answer;
    }

    public static String money(double amount) {
        return String.format("%.2f", amount);
    }

    public static Map<String, Object> fail(int flag, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("flag", flag);
        answer.put("msg", msg);
        return answer;
    }

    private String newToken(String userName) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userName);
        return token;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private synchronized Map<String, Object> answer(String name, Map<String, String> form) {
        Api api = apis.get(name);
        if (api == null) {
            return fail(2, "未知接口 " + name);
        }
        String owner = form.get("access_token") == null ? null : tokens.get(form.get("access_token"));
        User user = owner == null ? null : users.get(owner);
        if (!name.equals("token") && !name.equals("login") && user == null) {
            return fail(-2, null);
        }
        return api.call(user, form);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            for (String pair : body.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] json = gson.toJson(answer(name, form)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
