// Stand-in for the management server the plug-in runs in: JSON with gson.
package org.fenlario.utils.gson;

import com.google.gson.Gson;

public class JSONObjectUtil {
    private static final Gson gson = new Gson();

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T toObject(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }
}
