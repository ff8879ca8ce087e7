// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** One RPC call: its parameters, read and checked as Aliyun checks them, and the state it works on. */
final class Call {
    final Map<String, String> params;
    final CloudState st;

    Call(Map<String, String> params, CloudState st) {
        this.params = params;
        this.st = st;
    }

    /** The parameter, or null when absent or empty. */
    String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    String str(String name, String otherwise) {
        String v = str(name);
        return v == null ? otherwise : v;
    }

    /** A mandatory parameter. */
    String req(String name) {
        String v = str(name);
        if (v == null) {
            throw RpcError.bad("MissingParameter", String.format(
                    "The input parameter \"%s\" that is mandatory for processing this request is not supplied.", name));
        }
        return v;
    }

    /** RegionId, which must name a region of the catalogue. */
    String region() {
        String id = req("RegionId");
        if (st.regions.stream().noneMatch(r -> r.s("RegionId").equals(id))) {
            throw RpcError.noSuch("InvalidRegionId.NotFound", "RegionId", id);
        }
        return id;
    }

    static RpcError invalid(String name, String value) {
        return RpcError.bad("InvalidParameter", String.format("The specified parameter \"%s\" (%s) is not valid.", name, value));
    }

    boolean bool(String name, boolean otherwise) {
        String v = str(name);
        if (v == null) {
            return otherwise;
        }
        if (!v.equalsIgnoreCase("true") && !v.equalsIgnoreCase("false")) {
            throw invalid(name, v);
        }
        return Boolean.parseBoolean(v);
    }

    int integer(String name, int otherwise, int min, int max) {
        String v = str(name);
        if (v == null) {
            return otherwise;
        }
        try {
            int i = Integer.parseInt(v.trim());
            if (i >= min && i <= max) {
                return i;
            }
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw invalid(name, v);
    }

    /** One of the allowed values, case-insensitively, answered in the allowed spelling. */
    String oneOf(String name, String otherwise, String... allowed) {
        String v = str(name);
        if (v == null) {
            return otherwise;
        }
        for (String a : allowed) {
            if (a.equalsIgnoreCase(v)) {
                return a;
            }
        }
        throw invalid(name, v);
    }

    /** A parameter holding a JSON array of strings, e.g. InstanceIds=["i-1","i-2"]; null when absent. */
    List<String> jsonIds(String name) {
        String v = str(name);
        if (v == null) {
            return null;
        }
        try {
            List<String> ids = new ArrayList<>();
            JsonArray a = JsonParser.parseString(v).getAsJsonArray();
            for (JsonElement e : a) {
                ids.add(e.getAsString());
            }
            return ids;
        } catch (RuntimeException e) {
            throw RpcError.bad("Invalid" + name + ".Malformed", String.format("The specified parameter \"%s\" is not valid.", name));
        }
    }

    /** The Tag.N.Key / Tag.N.Value pairs, in order. */
    Map<String, String> tags() {
        Map<String, String> tags = new LinkedHashMap<>();
        for (int n = 1; n <= 20; n++) {
            String k = str("Tag." + n + ".Key");
            if (k != null) {
                tags.put(k, str("Tag." + n + ".Value", ""));
            }
        }
        return tags;
    }

    /** The Filter.N.Key with its Filter.N.Value.M values (or the single Filter.N.Value). */
    Map<String, List<String>> filters() {
        Map<String, List<String>> f = new LinkedHashMap<>();
        for (int n = 1; n <= 10; n++) {
            String k = str("Filter." + n + ".Key");
            if (k == null) {
                continue;
            }
            List<String> values = new ArrayList<>();
            if (str("Filter." + n + ".Value") != null) {
                values.add(str("Filter." + n + ".Value"));
            }
            for (int m = 1; m <= 20; m++) {
                if (str("Filter." + n + ".Value." + m) != null) {
                    values.add(str("Filter." + n + ".Value." + m));
                }
            }
            f.put(k, values);
        }
        return f;
    }

    /** True when the parameter is absent or equals the resource's field of the same meaning. */
    boolean eq(Res r, String field, String param) {
        String v = str(param);
        return v == null || v.equals(r.s(field));
    }

    /** The resources of the call's region that pass the test, answered one page at a time under {@code key}. */
    Res page(String key, List<Res> all, Predicate<Res> test) {
        int size = integer("PageSize", 10, 1, 100);
        int number = integer("PageNumber", 1, 1, Integer.MAX_VALUE);
        List<Res> hits = all.stream().filter(test).toList();
        int from = (int) Math.min((long) (number - 1) * size, hits.size());
        return new Res().with("TotalCount", hits.size()).with("PageNumber", number).with("PageSize", size)
                .with(key, new ArrayList<>(hits.subList(from, Math.min(from + size, hits.size()))));
    }
}
