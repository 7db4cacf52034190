package campusserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend, which can't be had: serves on loopback every path the app
 * calls, with state kept in memory and seeded from campusserver/seed.json. Requests come as
 * form fields, with encipher=1 and data = the AES-encrypted JSON of the parameters (key: the
 * system property aes.key, shared with the app's AesCrypto). Answers have the app's ResultBean
 * shape: code "10000" on success, another code and a message on failure, "11111" for an unknown
 * or missing uuid.
 */
public class BackendServer {
    public static final String SUCCESS = "10000";
    public static final String NOT_LOGGED_IN = "11111";
    public static final String FAILURE = "10001";

    /** What a handler answers with when a request can't be served. */
    public static class Failure extends RuntimeException {
        final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(JsonObject params) throws Exception;
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths served in another protocol than the app's API (the stand-ins of outside services). */
    private final Map<String, HttpHandler> contexts = new HashMap<>();
    /** The paths asked for, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public Store store;
    public final Payments payments = new Payments(this);
    public final OssApi oss = new OssApi(this);
    /** The OSS bucket stand-in's endpoint, once started. */
    public String ossEndpoint;
    private HttpServer http;
    private String base;

    public BackendServer() {
        new UserApi(this).register();
        new ShopApi(this).register();
        new AddressApi(this).register();
        new CircleApi(this).register();
        new MessageApi(this).register();
        new ChatApi(this).register();
        payments.register();
        oss.register();
        new FaceApi(this).register();
        new HomeApi(this).register();
        new MallApi(this).register();
        new VipApi(this).register();
        new ErrandApi(this).register();
        new SafetyApi(this).register();
        new WalletApi(this).register();
        new ShopkeeperApi(this).register();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void context(String path, HttpHandler handler) {
        contexts.put(path, handler);
    }

    /**
     * Starts on loopback at the given port (0 picks a free one), seeds the state and returns the
     * base URL, which stands for {base} in the seed file.
     */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", this::serve);
        http.createContext("/files/", this::serveFile);
        contexts.forEach(http::createContext);
        http.start();
        ossEndpoint = oss.start();
        return base;
    }

    /** Sets the state back to the seed's. */
    public void reset() throws IOException {
        String seed = new String(readAll(BackendServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        store = new Store(new JsonParser().parse(seed.replace("{base}", base)).getAsJsonObject());
    }

    /** Serves the images the seed data points at, from campusserver/files. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        InputStream in = name.contains("/") ? null : BackendServer.class.getResourceAsStream("files/" + name);
        byte[] body = in == null ? new byte[0] : readAll(in);
        exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        http.stop(0);
        oss.stop();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        calls.add(path);
        Map<String, Object> answer = new HashMap<>();
        int status = 200;
        Handler handler = routes.get(path);
        if (handler == null) {
            status = 404;
            answer.put("code", "404");
            answer.put("msg", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(params(exchange));
                }
                answer.put("code", SUCCESS);
                answer.put("msg", "success");
                answer.put("data", data);
            } catch (Failure f) {
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
            } catch (Exception e) {
                answer.put("code", FAILURE);
                answer.put("msg", "bad request: " + e);
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request's parameters: the decrypted "data" JSON when encipher=1, else the plain fields. */
    private JsonObject params(HttpExchange exchange) throws Exception {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        if ("1".equals(fields.get("encipher")) && fields.containsKey("data")) {
            return new JsonParser().parse(decrypt(fields.get("data"))).getAsJsonObject();
        }
        return gson.toJsonTree(fields).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(System.getProperty("aes.key", "campus-service16").getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + url);
        System.out.println("OSS bucket stand-in at " + server.ossEndpoint);
    }
}
