/*
 * Maps each known MIME type name to its file extensions, so isLegal can check a name before
 * getAllName formats it together with those extensions.
 */
package org.fenlario.aliyun.oss;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The MIME types an OSS object may carry, by name, with the file extensions of each.
 */
public class MimeTypes {
    /**
     * LinkedHashMap keeps the order of the puts in the constructor. The lists come from
     * Arrays.asList, so they are fixed-size.
     */
    private final Map<String, List<String>> types = new LinkedHashMap<>();

    public MimeTypes() {
        types.put("application/octet-stream", Arrays.asList("bin", "raw", "qcow2", "img", "iso"));
        types.put("application/gzip", Arrays.asList("gz"));
        types.put("application/json", Arrays.asList("json"));
        types.put("application/xml", Arrays.asList("xml"));
        types.put("text/plain", Arrays.asList("txt", "sql", "log"));
    }

    /**
     * Whether name is one of the known MIME type names; null is not.
     */
    public boolean isLegal(String name) {
        return name != null && types.containsKey(name);
    }

    /**
     * The full name of a known type: its name and extensions, e.g. "text/plain:txt,sql,log".
     */
    public String getAllName(String name) {
        // Call only with a name that isLegal accepts. An unknown name gives a null list, and
        // String.join then throws NullPointerException. Extensions are joined in the order listed,
        // e.g. "application/json" gives "application/json:json".
        return String.format("%s:%s", name, String.join(",", types.get(name)));
    }
}
