// Stand-in backend's region endpoints (JOBS.md 2.5) on the same data as the app's assets
// province.json, city.json and area.json; ids follow the 6-digit scheme 110000 / 110100 / 110101.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Regions {

    static void register(StandInServer s) {
        State st = s.state;
        // app_area: children of region "id" (a province's cities, a city's areas)
        s.on("app_area", p -> {
            String id = p.get("id");
            int n = id.endsWith("0000") ? 2 : id.endsWith("00") ? 4 : 6;
            JsonArray result = new JsonArray();
            for (JsonElement e : n == 2 ? st.cities : st.areas) {
                if (n < 6 && e.getAsJsonObject().get("regionId").getAsString().startsWith(id.substring(0, n))) {
                    result.add(e);
                }
            }
            return StandInServer.list(result);
        });
        // app_get_hot_city: the seed's "hotCities" ids
        s.on("app_get_hot_city", p -> {
            JsonArray result = new JsonArray();
            for (JsonElement id : st.list("hotCities")) {
                result.add(hotCity(st, State.find(st.cities, "regionId", id.getAsString())));
            }
            return StandInServer.list(result);
        });
        // app_regionlevel: every city (the app only asks for level=3, the city level)
        s.on("app_regionlevel", p -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : st.cities) {
                result.add(hotCity(st, e.getAsJsonObject()));
            }
            return StandInServer.list(result);
        });
    }

    /** A region as the app's HotCityBean: name without a trailing 市 (as the app names cities, e.g. "上海"), and its pinyin. */
    static JsonObject hotCity(State st, JsonObject region) {
        String id = region.get("regionId").getAsString();
        String name = region.get("regionName").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("regionId", id);
        o.addProperty("regionName", name.endsWith("市") ? name.substring(0, name.length() - 1) : name);
        o.addProperty("regionShortnameEn", st.seed.getAsJsonObject("pinyin").get(id).getAsString());
        return o;
    }
}
