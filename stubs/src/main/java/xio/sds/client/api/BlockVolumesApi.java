// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.api;

import java.util.Map;

import stubs.xsky.XSkyCluster;
import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.model.VolumesResp;

/**
 * The cluster's block volumes.
 */
public class BlockVolumesApi {
    private final ApiClient client;

    public BlockVolumesApi(ApiClient client) {
        this.client = client;
    }

    /** Filter: "q" ("!_exists_:protection_group"), "pool_id", "offset", "limit". */
    public VolumesResp listBlockVolumes(Map<String, Object> filter) throws ApiException {
        return new VolumesResp(XSkyCluster.connect(client).listBlockVolumes(filter));
    }
}
