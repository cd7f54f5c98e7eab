// Stand-in backend's data: everything the stand-in server knows, kept in memory. Loaded at start from
// the seed folder (system property standin.seed, default stubs/server: seed.json, then each other .json
// file there, one per domain, adding its collections) and the app's region assets (system property
// standin.assets, default src/main/assets), paths relative to the project's root.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class State {

    /** The whole seed; each top-level array ("users", "hotCities", ...) is a collection, see list(). */
    public final JsonObject seed;
    /** The region assets' data.result lists: items {"regionId","regionName"}. */
    public final JsonArray provinces, cities, areas;
    /** Last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    State(JsonObject seed, JsonArray provinces, JsonArray cities, JsonArray areas) {
        this.seed = seed;
        this.provinces = provinces;
        this.cities = cities;
        this.areas = areas;
    }

    static State load() throws IOException {
        Path assets = Paths.get(System.getProperty("standin.assets", "src/main/assets"));
        Path folder = Paths.get(System.getProperty("standin.seed", "stubs/server"));
        JsonObject seed = read(folder.resolve("seed.json"));
        try (java.util.stream.Stream<Path> files = Files.list(folder)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                if (file.toString().endsWith(".json") && !file.endsWith("seed.json")) {
                    for (Map.Entry<String, JsonElement> e : read(file).entrySet()) {
                        seed.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return new State(seed,
                regions(assets.resolve("province.json")), regions(assets.resolve("city.json")),
                regions(assets.resolve("area.json")));
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonArray regions(Path asset) throws IOException {
        return read(asset).getAsJsonObject("data").getAsJsonArray("result");
    }

    /** A seed collection by name; an empty one is added if the seed has none. */
    public JsonArray list(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    /** First object of the array whose key, as text, equals value; null if none. */
    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /**
     * The signed-in user for a request: the user whose current token is p's "token" (and whose id is
     * p's "uid" when one is sent). Otherwise answers code 99, which sends the app to its login screen.
     */
    public JsonObject user(Map<String, String> p) {
        String token = p.get("token");
        String uid = p.get("uid");
        JsonObject u = token == null || token.isEmpty() ? null : find(list("users"), "token", token);
        if (u == null || (uid != null && !uid.isEmpty() && !uid.equals(u.get("id").getAsString()))) {
            throw new StandInServer.Reply(StandInServer.fail("99", "只能在一个手机登录"));
        }
        return u;
    }

    /** Makes a fresh 6-digit code for the phone, remembers it and shows the SMS on the console. */
    public String sendSms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[SMS to " + phone + "] 验证码 " + code);
        return code;
    }

    /** Whether code is the last one sent to the phone. */
    public boolean smsOk(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }
}
