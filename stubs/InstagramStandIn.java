/*
 * Stand-in for Instagram's sign-in and tag-media endpoints, which can't be had here.
 * A small HTTP server on loopback, JDK only, that does the part of the service that the app calls:
 *   GET /oauth/authorize/?client_id=..&redirect_uri=..   issues a token, 302 to redirect_uri#access_token=TOKEN
 *   GET /v1/tags/{tag}/media/recent?access_token=..      lists MEDIA_FOLDER/{tag}/, newest first
 *   GET /media/{tag}/{file}                              the file's bytes
 * Run: java stubs/InstagramStandIn.java PORT MEDIA_FOLDER
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstagramStandIn {

    private static final Pattern RECENT = Pattern.compile("/v1/tags/([^/]+)/media/recent/?");
    private static final Pattern VIDEO = Pattern.compile("(?i).*\\.(mp4|mov|m4v|3gp|webm|mkv|avi)");

    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    private final File mediaFolder;

    private InstagramStandIn(File mediaFolder) {
        this.mediaFolder = mediaFolder;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/InstagramStandIn.java PORT MEDIA_FOLDER");
            System.exit(2);
        }
        InstagramStandIn standIn = new InstagramStandIn(new File(args[1]).getCanonicalFile());
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                standIn.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("Instagram stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ serving " + standIn.mediaFolder);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Matcher recent = RECENT.matcher(path);
        // The real service shows a sign-in and consent page here; this stub skips both, accepts
        // any non-empty client_id and redirects at once with a new token.
        if (path.startsWith("/oauth/authorize")) {
            authorize(exchange, query);
        } else if (recent.matches()) {
            recentMedia(exchange, recent.group(1), query.get("access_token"));
        } else if (path.startsWith("/media/")) {
            mediaFile(exchange, path.substring("/media/".length()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void authorize(HttpExchange exchange, Map<String, String> query) throws IOException {
        String clientId = query.get("client_id");
        String redirectUri = query.get("redirect_uri");
        if (clientId == null || clientId.isEmpty() || redirectUri == null || redirectUri.isEmpty()) {
            sendError(exchange, "OAuthException", "client_id and redirect_uri are required");
            return;
        }
        String token = clientId + "." + UUID.randomUUID().toString().replace("-", "");
        issuedTokens.add(token);
        exchange.getResponseHeaders().set("Location", redirectUri + "#access_token=" + token);
        exchange.sendResponseHeaders(302, -1);
    }

    private void recentMedia(HttpExchange exchange, String tag, String token) throws IOException {
        if (token == null || !issuedTokens.contains(token)) {
            sendError(exchange, "OAuthAccessTokenException", "The access_token provided is invalid.");
            return;
        }
        File[] files = new File(mediaFolder, tag).listFiles(File::isFile);
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        String host = exchange.getRequestHeaders().getFirst("Host");
        StringBuilder data = new StringBuilder();
        for (File file : files) {
            String url = "http://" + host + "/media/" + encode(tag) + "/" + encode(file.getName());
            // Each entry carries only type and images.standard_resolution.url, with the type taken
            // from the file extension; in the real response each entry has more fields, such as
            // other image resolutions.
            data.append(data.length() == 0 ? "" : ",")
                    .append("{\"type\":\"").append(VIDEO.matcher(file.getName()).matches() ? "video" : "image")
                    .append("\",\"images\":{\"standard_resolution\":{\"url\":\"").append(url).append("\"}}}");
        }
        // The body has no meta or pagination object, unlike the real success response, and every
        // file in the folder comes in this single page.
        send(exchange, 200, "application/json",
                ("{\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private void mediaFile(HttpExchange exchange, String relativePath) throws IOException {
        File file = new File(mediaFolder, relativePath).getCanonicalFile();
        if (!file.toPath().startsWith(mediaFolder.toPath()) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void sendError(HttpExchange exchange, String type, String message) throws IOException {
        String body = "{\"meta\":{\"code\":400,\"error_type\":\"" + type + "\",\"error_message\":\"" + message + "\"}}";
        send(exchange, 400, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String encode(String segment) {
        return URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
