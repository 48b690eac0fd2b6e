package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in server's files, answered to GET: the files stored under a path (an upload puts
 * them here with put), and for each picture address under img/ that the server hands out, a plain
 * placeholder PNG made on request: one solid shape, its colour telling the kind (banners by their
 * number, merchant logos, merchant environment photos, red-packet pictures).
 */
public class Pictures {

    private final Map<String, byte[]> files = new HashMap<>();

    /** Stores a file, served from then on under path (no leading slash). */
    public synchronized void put(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The file under path: a stored one, else a placeholder for a picture under img/, else null. */
    public synchronized byte[] get(String path) throws IOException {
        byte[] stored = files.get(path);
        if (stored != null || !path.startsWith("img/") || !path.endsWith(".png")) {
            return stored;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("img/banner/")) {
            int[] colors = {0xFFFF8F00, 0xFF00897B, 0xFF5E35B1}; // orange, teal, purple
            return png(360, 150, colors[Math.floorMod(name.hashCode(), colors.length)], false);
        } else if (path.startsWith("img/merchant/") && name.contains("_env")) {
            return png(160, 120, 0xFF43A047, false); // green
        } else if (path.startsWith("img/merchant/")) {
            return png(96, 96, 0xFF1E88E5, true); // a blue disc
        } else if (path.startsWith("img/red/")) {
            return png(120, 120, 0xFFE53935, false); // red
        }
        return png(64, 64, 0xFF9E9E9E, false); // grey
    }

    /** Answers a GET of a file that there is; false leaves the request to the endpoints. */
    boolean serve(String path, HttpExchange exchange) throws IOException {
        byte[] body = "GET".equals(exchange.getRequestMethod()) ? get(path) : null;
        if (body == null) {
            return false;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return true;
    }

    /** A PNG of one solid shape on a transparent ground: a filled rectangle, or a disc. */
    private static byte[] png(int width, int height, int argb, boolean disc) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double dx = (x + 0.5) / width - 0.5;
                double dy = (y + 0.5) / height - 0.5;
                if (!disc || dx * dx + dy * dy <= 0.25) {
                    image.setRGB(x, y, argb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
