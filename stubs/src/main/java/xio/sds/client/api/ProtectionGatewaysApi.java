// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.api;

import java.util.Map;

import stubs.xsky.XSkyCluster;
import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.model.ProtectionGateway;
import xio.sds.client.model.ProtectionGatewayCreateReq;
import xio.sds.client.model.ProtectionGatewaysResp;

/**
 * Protection gateways: the hosts that move backups to the sites.
 */
public class ProtectionGatewaysApi {
    private final ApiClient client;

    public ProtectionGatewaysApi(ApiClient client) {
        this.client = client;
    }

    public ProtectionGateway createProtectionGateway(ProtectionGatewayCreateReq req) throws ApiException {
        return XSkyCluster.connect(client).createProtectionGateway(req);
    }

    public ProtectionGatewaysResp listProtectionGateways(Map<String, Object> filter) throws ApiException {
        return new ProtectionGatewaysResp(XSkyCluster.connect(client).listProtectionGateways());
    }
}
