package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Baidu's OCR service, which can't be had, on the stand-in server in Baidu's formats: the access
 * token for client credentials (oauth/2.0/token) and the general "accurate" recognition of a
 * base64 picture (rest/2.0/ocr/v1/accurate) answering its lines of text as words_result. The
 * reading itself is done by Debian's tesseract-ocr, which the server also uses for the payment
 * screenshots (Welfare).
 */
public class Ocr {

    static final long TOKEN_SECONDS = 2592000;
    private static final Gson GSON = new Gson();

    /** The tokens handed out, with the time (ms) at which each runs out. */
    private final Map<String, Long> tokens = new HashMap<>();
    private long logId = 1000;

    /** Lets every token handed out so far run out now, as it does after TOKEN_SECONDS. */
    public synchronized void expireTokens() {
        tokens.replaceAll((token, end) -> 0L);
    }

    void register(HttpServer http) {
        http.createContext("/oauth/2.0/token", this::token);
        http.createContext("/rest/2.0/ocr/v1/accurate", this::accurate);
    }

    private synchronized void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (!"client_credentials".equals(form.get("grant_type"))) {
            reply(exchange, 400, StandInServer.map("error", "unsupported_grant_type",
                    "error_description", "The authorization grant type is not supported"));
        } else if (isEmpty(form.get("client_id")) || isEmpty(form.get("client_secret"))) {
            reply(exchange, 401, StandInServer.map("error", "invalid_client", "error_description", "unknown client id"));
        } else {
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
            reply(exchange, 200, StandInServer.map("access_token", token, "expires_in", TOKEN_SECONDS,
                    "scope", "brain_ocr_accurate brain_all_scope", "session_key", "", "session_secret", ""));
        }
    }

    private synchronized void accurate(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        Long end = tokens.get(form.get("access_token"));
        byte[] image = null;
        try {
            image = Base64.getMimeDecoder().decode(form.getOrDefault("image", ""));
        } catch (IllegalArgumentException e) {
            // answered below as a format error
        }
        logId++;
        if (end == null || end < System.currentTimeMillis()) {
            reply(exchange, 200, StandInServer.map("log_id", logId, "error_code", 110,
                    "error_msg", "Access token invalid or no longer valid"));
        } else if (image == null || image.length == 0) {
            reply(exchange, 200, StandInServer.map("log_id", logId, "error_code", 216201, "error_msg", "image format error"));
        } else {
            List<Object> words = new ArrayList<>();
            for (String line : lines(image)) {
                words.add(StandInServer.map("words", line));
            }
            reply(exchange, 200, StandInServer.map("log_id", logId, "words_result_num", words.size(), "words_result", words));
        }
    }

    /** The lines of text that tesseract reads in a picture (PNG, JPEG...), top to bottom, without blank ones. */
    List<String> lines(byte[] picture) {
        List<String> lines = new ArrayList<>();
        File file = null;
        try {
            file = File.createTempFile("ocr", ".img");
            Files.write(file.toPath(), picture);
            ProcessBuilder builder = new ProcessBuilder("tesseract", file.getPath(), "stdout").redirectError(new File("/dev/null"));
            // one thread: tesseract's threads wait busily for each other, which takes far longer on a busy machine
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            Process tesseract = builder.start();
            String text = new String(StandInServer.readAll(tesseract.getInputStream()), StandardCharsets.UTF_8);
            tesseract.waitFor();
            for (String line : text.split("\\R")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            return lines;
        } catch (IOException e) {
            System.err.println("The stand-in OCR needs Debian's tesseract-ocr: " + e);
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return lines;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInServer.parseForm(exchange.getRequestURI().getRawQuery());
        form.putAll(StandInServer.parseForm(new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        return form;
    }

    private static void reply(HttpExchange exchange, int status, Object json) throws IOException {
        byte[] body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
