// Stand-in for the app's backend server (HttpUtil.baseUrl): a small HTTP server on 127.0.0.1 that
// answers the app's paths from in-memory state seeded from stubs/server/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** One endpoint: gets the merged query and body parameters, returns the JSON object to send. */
    public interface Handler {
        JsonObject handle(Map<String, String> p) throws Exception;
    }

    /** Thrown by a handler (or a helper such as State.user) to answer with this body at once. */
    public static class Reply extends RuntimeException {
        public final JsonObject body;

        public Reply(JsonObject body) {
            super(body.toString());
            this.body = body;
        }
    }

    static final Gson GSON = new Gson();

    /** Path without the leading '/' (e.g. "app_login", "api/order/paystr") → handler. */
    public final Map<String, Handler> handlers = new HashMap<>();
    public State state;
    private final HttpServer http;

    StandInServer(int port) throws IOException {
        state = State.load();
        // Endpoints, one class per domain; a new domain adds its register(this) line here
        Account.register(this);
        Regions.register(this);
        Shows.register(this);
        Buying.register(this);
        // after Buying: order types 4 and 5 (points exchanges); before Addresses: the user's own fields
        Profile.register(this);
        Wallet.register(this);
        Orders.register(this);
        Addresses.register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(Integer.parseInt(args[0]));
        System.out.println("StandInServer listening on http://127.0.0.1:" + s.port() + "/");
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed's state (tests begin each case from it). */
    public void reset() throws IOException {
        state = State.load();
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    // ---- envelope helpers ----

    /** {"code":"200","msg":"","data":data} (no data key when data is null), plus extra top-level key/value pairs. */
    public static JsonObject ok(Object data, Object... keyValues) {
        JsonObject o = fail("200", "");
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The list shape the app reads: ok with data {"result":[...],"hasNext":false,"totalPage":1}. */
    public static JsonObject list(JsonArray result) {
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.addProperty("hasNext", false);
        data.addProperty("totalPage", 1);
        return ok(data);
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        JsonObject out;
        try {
            Handler h = handlers.get(path);
            out = h == null ? fail("404", "没有这个接口: " + path) : h.handle(params(ex));
        } catch (Reply r) {
            out = r.body;
        } catch (Exception e) {
            e.printStackTrace();
            out = fail("500", e.getMessage() != null ? e.getMessage() : e.toString());
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Query string (percent-encoded) merged with the body: raw k=v&k2=v2 form text, or multipart. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            split(query, true, p);
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            // form text comes encoded; raw text that can't be encoded form is taken as it is
            split(text, text.matches("[A-Za-z0-9%+=&*._-]*") && !text.matches(".*%(?![0-9A-Fa-f]{2}).*"), p);
        }
        return p;
    }

    /** Splits on '&', then on the first '=' of each pair. */
    static void split(String text, boolean encoded, Map<String, String> p) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (encoded) {
                k = URLDecoder.decode(k, StandardCharsets.UTF_8);
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            }
            p.put(k, v);
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts become values; a file part is saved to a temp file whose path becomes the value. */
    static void multipart(byte[] body, String boundary, Map<String, String> p) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = PART_NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = PART_FILE.matcher(head);
            if (file.find()) {
                String fileName = file.group(1);
                Path saved = Files.createTempFile("upload", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                Files.write(saved, value);
                p.put(name.group(1), saved.toString());
            } else {
                p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }
}
