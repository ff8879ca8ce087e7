// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where requests go (the base path names a mon, whose cluster answers, see stubs.xsky.XSkyCluster)
 * and the headers each request carries.
 */
public class ApiClient {
    private String basePath;
    private final Map<String, String> defaultHeaders = new LinkedHashMap<>();

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void addDefaultHeader(String key, String value) {
        defaultHeaders.put(key, value);
    }

    /** Read by the API classes to reach the cluster. */
    public String getBasePath() {
        return basePath;
    }

    /** Read by the API classes: the cluster checks the auth token among them. */
    public Map<String, String> getDefaultHeaders() {
        return Collections.unmodifiableMap(defaultHeaders);
    }
}
