/*
 * Two HTTP handlers share one in-memory token table. The token endpoint creates a random key id,
 * secret and security token that last one hour. The loopback object server takes a PUT only when
 * that token, an HMAC-SHA1 signature over the method, content headers, x-oss- headers and
 * /bucket/key, and any Content-MD5 all agree, and then keeps the bytes under the key. start must
 * run before objects can be reached, and stop ends that server.
 */
package campusserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Aliyun OSS and the backend's STS token service (webFile/appPushOss), which can't
 * be had: the token service hands out temporary keys in the form the OSS SDK's
 * OSSAuthCredentialsProvider reads; the bucket "unifiless" is a server of its own on loopback,
 * reached as http://localhost:{port} (the setting oss.endpoint), which takes the SDK's
 * put-object requests, checks their token and signature, keeps each object's bytes in memory
 * under its key and serves them back at {endpoint}/{key}.
 * <p>
 * How the SDK (2.9.5) addresses a bucket: on an aliyuncs.com host, in the host name
 * (unifiless.oss-cn-hangzhou.aliyuncs.com/key); on an IP address, in neither host nor path: it
 * sends to http://ip:port//key with the Host header taken from ClientConfiguration's
 * ipWithHeader, which the app never sets, so no request can be built; on any other host name
 * (a CNAME of the bucket), in neither: the host is the bucket, as served here ("localhost" is
 * such a name on a phone; the tests' ShadowInetAddresses keeps it so under Robolectric).
 */
public class OssApi {
    static final String BUCKET = "unifiless";
    private static final long TOKEN_HOURS = 1;

    private final BackendServer server;
    /** Security token → {access key id, access key secret, expiry in epoch seconds}. */
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();
    /** The stored objects' bytes, by key. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    OssApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.context("/webFile/appPushOss", this::token);
    }

    /** Starts the bucket's server on a free loopback port and returns its endpoint. */
    String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::object);
        http.start();
        return "http://localhost:" + http.getAddress().getPort();
    }

    void stop() {
        http.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        String[] key = {"STS." + secret(12), secret(24), String.valueOf(Instant.now().plus(TOKEN_HOURS, ChronoUnit.HOURS).getEpochSecond())};
        String securityToken = secret(48);
        tokens.put(securityToken, key);
        JsonObject answer = new JsonObject();
        answer.addProperty("StatusCode", 200);
        answer.addProperty("AccessKeyId", key[0]);
        answer.addProperty("AccessKeySecret", key[1]);
        answer.addProperty("SecurityToken", securityToken);
        answer.addProperty("Expiration", Instant.ofEpochSecond(Long.parseLong(key[2])).toString());
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void object(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        // Reads need no token or signature here, whatever the object's ACL, whereas OSS refuses an
        // unsigned read of a private object.
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] object = objects.get(key);
            if (object == null) {
                error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                send(exchange, 200, object, "application/octet-stream");
            }
            return;
        }
        // Only GET and PUT are handled, so HEAD, DELETE and every other method answer 405 here,
        // unlike OSS, which supports them on objects.
        if (!"PUT".equals(exchange.getRequestMethod())) {
            error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            return;
        }
        String refusal = refusal(exchange, key, body);
        if (refusal != null) {
            error(exchange, 403, refusal, "The request was refused: " + refusal);
            return;
        }
        // Objects live only in this map and are lost when the process ends, unlike OSS, which
        // keeps them; a second put to a key replaces the bytes.
        objects.put(key, body);
        exchange.getResponseHeaders().set("ETag", "\"" + hex(digest("MD5", body)) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", secret(12));
        send(exchange, 200, new byte[0], null);
    }

    /** Why a put is refused (OSS's error code), or null: the token, its key and the signature must hold, and the body match its Content-MD5. */
    private String refusal(HttpExchange exchange, String key, byte[] body) {
        String[] credentials = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("x-oss-security-token")));
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (credentials == null || !authorization.startsWith("OSS " + credentials[0] + ":")) {
            return "InvalidAccessKeyId";
        }
        if (Instant.now().getEpochSecond() > Long.parseLong(credentials[2])) {
            return "SecurityTokenExpired";
        }
        TreeMap<String, String> signed = new TreeMap<>();
        signed.put("content-md5", "");
        signed.put("content-type", "");
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            String name = header.getKey().toLowerCase();
            if (name.equals("content-md5") || name.equals("content-type") || name.equals("date") || name.startsWith("x-oss-")) {
                signed.put(name, header.getValue().get(0).trim());
            }
        }
        StringBuilder canonical = new StringBuilder(exchange.getRequestMethod()).append('\n');
        for (Map.Entry<String, String> header : signed.entrySet()) {
            canonical.append(header.getKey().startsWith("x-oss-") ? header.getKey() + ":" : "").append(header.getValue()).append('\n');
        }
        // The signed resource is always /unifiless/key with no query sub-resources, while OSS also
        // signs sub-resources such as acl.
        canonical.append('/').append(BUCKET).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentials[1].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(canonical.toString().getBytes(StandardCharsets.UTF_8)));
            if (!authorization.equals("OSS " + credentials[0] + ":" + signature)) {
                return "SignatureDoesNotMatch";
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String md5 = signed.get("content-md5");
        return md5.isEmpty() || md5.equals(Base64.getEncoder().encodeToString(digest("MD5", body))) ? null : "InvalidDigest";
    }

    private void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + secret(12) + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        send(exchange, status, xml.getBytes(StandardCharsets.UTF_8), "application/xml");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder s = new StringBuilder();
        for (byte b : data) {
            s.append(String.format("%02X", b));
        }
        return s.toString();
    }
}
