// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.api;

import java.util.Map;

import stubs.xsky.XSkyCluster;
import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.model.PoolsResp;

/**
 * The cluster's storage pools.
 */
public class PoolsApi {
    private final ApiClient client;

    public PoolsApi(ApiClient client) {
        this.client = client;
    }

    public PoolsResp listPools(Map<String, Object> filter) throws ApiException {
        return new PoolsResp(XSkyCluster.connect(client).listPools());
    }
}
