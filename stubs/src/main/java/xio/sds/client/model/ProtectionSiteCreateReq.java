// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

/**
 * Body of a site creation.
 */
public class ProtectionSiteCreateReq {
    private ProtectionSiteCreateReqSite protectionSite;

    public void setProtectionSite(ProtectionSiteCreateReqSite protectionSite) {
        this.protectionSite = protectionSite;
    }

    public ProtectionSiteCreateReqSite getProtectionSite() {
        return protectionSite;
    }
}
