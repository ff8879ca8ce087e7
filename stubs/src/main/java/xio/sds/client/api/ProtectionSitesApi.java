// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.api;

import java.util.Map;

import stubs.xsky.XSkyCluster;
import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.model.ProtectionSite;
import xio.sds.client.model.ProtectionSiteCreateReq;
import xio.sds.client.model.ProtectionSitesResp;

/**
 * Protection sites: where volume backups are stored.
 */
public class ProtectionSitesApi {
    private final ApiClient client;

    public ProtectionSitesApi(ApiClient client) {
        this.client = client;
    }

    public ProtectionSite createProtectionSite(ProtectionSiteCreateReq req) throws ApiException {
        return XSkyCluster.connect(client).createProtectionSite(req);
    }

    public ProtectionSitesResp listProtectionSites(Map<String, Object> filter) throws ApiException {
        return new ProtectionSitesResp(XSkyCluster.connect(client).listProtectionSites());
    }
}
