// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.api;

import java.util.Map;

import stubs.xsky.XSkyCluster;
import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.model.HostsResp;

/**
 * The cluster's storage hosts.
 */
public class HostsApi {
    private final ApiClient client;

    public HostsApi(ApiClient client) {
        this.client = client;
    }

    /** The filter is not read: every host is listed. */
    public HostsResp listHosts(Map<String, Object> filter) throws ApiException {
        return new HostsResp(XSkyCluster.connect(client).listHosts());
    }
}
