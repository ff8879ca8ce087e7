// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * One resource of the stand-in's state, or one response body: its keys are Aliyun's field names, so a
 * describe answers the stored resource as it is. Keys that begin with "_" are the stand-in's own bookkeeping
 * and never go out.
 *
 * <p>In the JSON a list goes out wrapped as Aliyun writes it, {"Regions":{"Region":[...]}}: the core SDK
 * reads a list by the outer name only ({@code Regions[0].RegionId}).
 */
final class Res extends LinkedHashMap<String, Object> {
    /** No HTML escaping: the core SDK's JSON reader does not decode unicode escapes such as the one for '. */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    Res with(String key, Object value) {
        put(key, value);
        return this;
    }

    String s(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    @SuppressWarnings("unchecked")
    <T> List<T> list(String key) {
        return (List<T>) computeIfAbsent(key, k -> new ArrayList<>());
    }

    Res res(String key) {
        return (Res) get(key);
    }

    String toJson() {
        return GSON.toJson(tree(this, null));
    }

    private static JsonElement tree(Object v, String key) {
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> {
                if (x != null && !k.toString().startsWith("_")) {
                    o.add(k.toString(), tree(x, k.toString()));
                }
            });
            return o;
        }
        if (v instanceof List<?> l) {
            JsonArray a = new JsonArray();
            l.forEach(x -> a.add(tree(x, null)));
            JsonObject wrap = new JsonObject();
            wrap.add(itemName(key), a);
            return wrap;
        }
        if (v instanceof Number n) {
            return new JsonPrimitive(n);
        }
        if (v instanceof Boolean b) {
            return new JsonPrimitive(b);
        }
        return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString());
    }

    /** The inner name of a list: "Regions" → "Region", "AccessPointSet" → "AccessPointType", "RouteEntrys" → "RouteEntry". */
    private static String itemName(String key) {
        if (key.endsWith("Set")) {
            return key.substring(0, key.length() - 3) + "Type";
        }
        if (key.endsWith("ies")) {
            return key.substring(0, key.length() - 3) + "y";
        }
        if (key.endsWith("s") && !key.endsWith("ss")) {
            return key.substring(0, key.length() - 1);
        }
        return key;
    }
}
