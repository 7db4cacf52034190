/*
 * Serves two HTTP contexts on the shared BackendServer. token hands out a random token and keeps
 * it in the tokens map. match takes only a token found there, decodes the two Base64 images of the
 * JSON array body, and scores them with thumbnail and similarity. Its errors still answer status
 * 200, with error_code set.
 */
package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the face-match API and its access-token service (the paths of face.token.url and
 * face.match.url), which can't be had: the token service gives a token for the api key and secret
 * of the settings face.api.key and face.secret.key; the match service checks that token and scores
 * how alike its two images are (0-100, from the correlation of their grey 32×32 thumbnails), in
 * the answer shape of BaiduFaceBean. An image that can't be read fails.
 */
class FaceApi {
    private static final int SIDE = 32;

    private final BackendServer server;
    private final Map<String, Boolean> tokens = new ConcurrentHashMap<>();

    FaceApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.context("/oauth/2.0/token", this::token);
        server.context("/rest/2.0/face/v3/match", this::match);
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        String key = System.getProperty("face.api.key", "");
        if (key.isEmpty() || !key.equals(form.get("client_id"))) {
            answer.addProperty("error", "invalid_client");
            answer.addProperty("error_description", "unknown client id");
        } else if (!System.getProperty("face.secret.key", "").equals(form.get("client_secret"))) {
            answer.addProperty("error", "invalid_client");
            answer.addProperty("error_description", "Client authentication failed");
        } else {
            String token = UUID.randomUUID().toString();
            // Tokens only ever go into this map and are never removed, so one stays valid for the
            // life of the server. The real service stops taking a token once its expires_in is
            // over.
            tokens.put(token, true);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 2592000);
        }
        send(exchange, answer.has("error") ? 401 : 200, answer);
    }

    private void match(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String token = form(query == null ? "" : query).get("access_token");
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", System.nanoTime());
        if (token == null || !tokens.containsKey(token)) {
            failure(answer, 110, "Access token invalid or no longer valid");
            send(exchange, 200, answer);
            return;
        }
        double[][] images = new double[2][];
        JsonArray faces = new JsonArray();
        try {
            JsonArray list = new JsonParser().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            for (int i = 0; i < 2; i++) {
                byte[] bytes = Base64.getDecoder().decode(list.get(i).getAsJsonObject().get("image").getAsString());
                // Any readable image is scored, whether or not it shows a face, whereas the real
                // service fails an image in which it finds no face.
                images[i] = thumbnail(ImageIO.read(new ByteArrayInputStream(bytes)));
                JsonObject face = new JsonObject();
                face.addProperty("face_token", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))));
                faces.add(face);
            }
        } catch (Exception e) {
            failure(answer, 222203, "image check fail");
            send(exchange, 200, answer);
            return;
        }
        answer.addProperty("error_code", 0);
        answer.addProperty("error_msg", "SUCCESS");
        JsonObject result = new JsonObject();
        result.addProperty("score", Math.round(similarity(images[0], images[1]) * 10000) / 100.0);
        result.add("face_list", faces);
        answer.add("result", result);
        send(exchange, 200, answer);
    }

    /** The image's grey levels, scaled to SIDE×SIDE; an unreadable image (null) throws. */
    private static double[] thumbnail(BufferedImage image) {
        BufferedImage grey = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = grey.createGraphics();
        g.drawImage(image.getScaledInstance(SIDE, SIDE, java.awt.Image.SCALE_AREA_AVERAGING), 0, 0, null);
        g.dispose();
        double[] levels = new double[SIDE * SIDE];
        grey.getRaster().getPixels(0, 0, SIDE, SIDE, levels);
        return levels;
    }

    /** The correlation of the two thumbnails, 0 when negative; two flat images are alike only when equal. */
    private static double similarity(double[] a, double[] b) {
        double meanA = 0, meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += a[i] / a.length;
            meanB += b[i] / b.length;
        }
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < a.length; i++) {
            ab += (a[i] - meanA) * (b[i] - meanB);
            aa += (a[i] - meanA) * (a[i] - meanA);
            bb += (b[i] - meanB) * (b[i] - meanB);
        }
        if (aa == 0 || bb == 0) {
            return java.util.Arrays.equals(a, b) ? 1 : 0;
        }
        return Math.max(0, ab / Math.sqrt(aa * bb));
    }

    private static void failure(JsonObject answer, int code, String message) {
        answer.addProperty("error_code", code);
        answer.addProperty("error_msg", message);
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> fields = new ConcurrentHashMap<>();
        for (String part : text.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
