// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.api;

import java.util.Map;

import stubs.xsky.XSkyCluster;
import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.model.ProtectionPoliciesResp;
import xio.sds.client.model.ProtectionPolicy;
import xio.sds.client.model.ProtectionPolicyCreateReq;

/**
 * Protection policies: backup plans over a site and a gateway.
 */
public class ProtectionPoliciesApi {
    private final ApiClient client;

    public ProtectionPoliciesApi(ApiClient client) {
        this.client = client;
    }

    public ProtectionPolicy createProtectionPolicy(ProtectionPolicyCreateReq req) throws ApiException {
        return XSkyCluster.connect(client).createProtectionPolicy(req);
    }

    public ProtectionPoliciesResp listProtectionPolicies(Map<String, Object> filter) throws ApiException {
        return new ProtectionPoliciesResp(XSkyCluster.connect(client).listProtectionPolicies());
    }
}
