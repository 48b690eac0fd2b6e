package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's HTTP server, which can't be had: a small in-memory server on 127.0.0.1
 * for the UserApi endpoints that the app's jobs call. Requests are form-encoded POSTs; every
 * answer is the envelope {code, msg, data} with code 1 for success and a non-null msg. The
 * session travels in the header "token": a login hands one out, and endpoints that need a user
 * answer code -2 when it is missing or no longer valid. Each area of the app adds its endpoints
 * (see Accounts); the answers are computed from the stores here, which start with a little seed
 * data.
 */
public class StandInServer {

    public static final int OK = 1;
    public static final int FAIL = 0;
    public static final int SESSION_LOST = -2;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    /** A request: its form fields and the user of its session (null without a valid one). */
    public static class Request {
        public final Map<String, String> form;
        public final String token;
        Accounts.User user;

        Request(Map<String, String> form, String token) {
            this.form = form;
            this.token = token;
        }

        public String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public double getDouble(String name, double fallback) {
            try {
                return Double.parseDouble(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** What an endpoint answers: the envelope, and a session to hand out (or null). */
    public static class Reply {
        final int code;
        final String msg;
        final Object data;
        String token;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg == null ? "" : msg;
            this.data = data;
        }
    }

    interface Route {
        Reply answer(Request request);
    }

    public final Accounts accounts = new Accounts(this);
    public final Merchants merchants = new Merchants(this);
    public final RedPackets redPackets = new RedPackets(this);
    public final Profiles profiles = new Profiles(this);
    public final Reservations reservations = new Reservations(this);
    public final Orders orders = new Orders(this);
    public final Pictures pictures = new Pictures();
    public final Uploads uploads = new Uploads(this);
    public final Payments payments = new Payments(this);
    public final Wallet wallet = new Wallet(this);
    public final Ocr ocr = new Ocr();
    public final Welfare welfare = new Welfare(this);
    public final Takeout takeout = new Takeout(this);
    public final UserCenter userCenter = new UserCenter(this);
    public final MerchantEntry merchantEntry = new MerchantEntry(this);

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        accounts.register();
        merchants.register();
        redPackets.register();
        profiles.register();
        reservations.register();
        orders.register();
        uploads.register();
        payments.register();
        wallet.register();
        ocr.register(http);
        welfare.register();
        takeout.register();
        userCenter.register();
        merchantEntry.register();
    }

    /** Starts a server on 127.0.0.1; the port comes from the setting "standin.port" (0 = any free one). */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(Integer.getInteger("standin.port", 0));
        server.http.start();
        return server;
    }

    /** The base URL the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint open to anyone. */
    void open(String path, Route route) {
        routes.put(path, route);
    }

    /** An endpoint that needs a signed-in user. */
    void signedIn(String path, Route route) {
        routes.put(path, request -> request.user == null
                ? fail(SESSION_LOST, "登录已失效，请重新登录") : route.answer(request));
    }

    static Reply ok(Object data) {
        return new Reply(OK, "成功", data);
    }

    static Reply ok(String msg, Object data) {
        return new Reply(OK, msg, data);
    }

    static Reply fail(String msg) {
        return new Reply(FAIL, msg, null);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** A JSON object in the order its keys are given: map("a", 1, "b", "x"). */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (uploads.answer(exchange)) {
            return;
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (pictures.serve(path, exchange)) {
            return;
        }
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        Request request = new Request(form, exchange.getRequestHeaders().getFirst("token"));
        request.user = accounts.userOf(request.token);
        Route route = routes.get(path);
        Reply reply = route == null ? null : route.answer(request);
        byte[] body;
        int status = 200;
        if (reply == null) {
            status = 404;
            body = gson.toJson(map("code", FAIL, "msg", "没有这个接口: " + path, "data", null))
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            if (reply.token != null) {
                exchange.getResponseHeaders().set("token", reply.token);
            }
            body = gson.toJson(map("code", reply.code, "msg", reply.msg, "data", reply.data))
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(name, value);
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
