// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * Answer of a protection site listing.
 */
public class ProtectionSitesResp {
    private final List<ProtectionSite> protectionSites;

    public ProtectionSitesResp(List<ProtectionSite> protectionSites) {
        this.protectionSites = protectionSites;
    }

    public List<ProtectionSite> getProtectionSites() {
        return protectionSites;
    }
}
