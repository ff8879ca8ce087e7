// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.api;

import java.util.Map;

import stubs.xsky.XSkyCluster;
import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.model.ProtectionGroup;
import xio.sds.client.model.ProtectionGroupCreateReq;
import xio.sds.client.model.ProtectionGroupsResp;

/**
 * Protection groups: block volumes put under policies.
 */
public class ProtectionGroupsApi {
    private final ApiClient client;

    public ProtectionGroupsApi(ApiClient client) {
        this.client = client;
    }

    public ProtectionGroup createProtectionGroup(ProtectionGroupCreateReq req) throws ApiException {
        return XSkyCluster.connect(client).createProtectionGroup(req);
    }

    public void deleteProtectionGroup(long groupId) throws ApiException {
        XSkyCluster.connect(client).deleteProtectionGroup(groupId);
    }

    public ProtectionGroupsResp listProtectionGroups(Map<String, Object> filter) throws ApiException {
        return new ProtectionGroupsResp(XSkyCluster.connect(client).listProtectionGroups());
    }
}
