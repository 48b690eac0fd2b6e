package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Qiniu's cloud storage, which can't be had, on the stand-in server: the upload token
 * (v2/qiniuUploadToken) in Qiniu's format accessKey:sign:base64url(putPolicy), Qiniu's form upload
 * (a multipart POST of file, token and key to the server's root, where the app's upload host
 * setting points the Qiniu SDK) answering {key, hash} or Qiniu's 401 {error} for a bad or expired
 * token, and the stored files served back by key (GET /key).
 */
public class Uploads {

    static final String ACCESS_KEY = "standin-access-key";
    static final String BUCKET = "cxc-user";

    private final StandInServer server;
    private final byte[] secretKey = "standin-secret-key".getBytes(StandardCharsets.UTF_8);
    /** How long a token handed out stays valid, in seconds; a test may make it negative. */
    public long tokenSeconds = 3600;

    Uploads(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.signedIn("v2/qiniuUploadToken", r -> StandInServer.ok(StandInServer.map("upload_token",
                token(System.currentTimeMillis() / 1000 + tokenSeconds))));
    }

    /** The bytes stored under a key, or null. */
    public byte[] bytes(String key) throws IOException {
        return server.pictures.get(key);
    }

    private String token(long deadline) {
        String policy = base64(server.gson.toJson(StandInServer.map("scope", BUCKET, "deadline", deadline))
                .getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** Answers a form upload (its file goes to the server's Pictures); false for the app's other requests. */
    synchronized boolean answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!path.isEmpty() || type == null || !type.startsWith("multipart/form-data")) {
            return false;
        }
        Map<String, byte[]> parts = parts(StandInServer.readAll(exchange.getRequestBody()), type.replaceFirst(".*boundary=", ""));
        String error = check(parts.get("token") == null ? "" : new String(parts.get("token"), StandardCharsets.UTF_8));
        if (error != null) {
            reply(exchange, 401, StandInServer.map("error", error));
        } else if (parts.get("file") == null) {
            reply(exchange, 400, StandInServer.map("error", "file is empty"));
        } else {
            byte[] file = parts.get("file");
            String key = parts.get("key") == null ? hash(file) : new String(parts.get("key"), StandardCharsets.UTF_8);
            server.pictures.put(key, file);
            reply(exchange, 200, StandInServer.map("hash", hash(file), "key", key));
        }
        return true;
    }

    /** Why Qiniu would refuse the token, or null for a good one. */
    private String check(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) {
            return "bad token";
        }
        Map<?, ?> policy = server.gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8), Map.class);
        return ((Number) policy.get("deadline")).longValue() < System.currentTimeMillis() / 1000 ? "expired token" : null;
    }

    /** Qiniu's etag of a file under 4 MB: base64url of 0x16 and the file's SHA-1. */
    private static String hash(byte[] file) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] etag = new byte[sha1.length + 1];
            etag[0] = 0x16;
            System.arraycopy(sha1, 0, etag, 1, sha1.length);
            return base64(etag);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a multipart body by name (the file's bytes as sent). */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private void reply(HttpExchange exchange, int status, Object json) throws IOException {
        send(exchange, status, "application/json", server.gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
