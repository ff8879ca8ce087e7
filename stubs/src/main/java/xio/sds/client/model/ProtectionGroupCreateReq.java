// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

/**
 * Body of a group creation.
 */
public class ProtectionGroupCreateReq {
    private ProtectionGroupCreateReqGroup protectionGroup;

    public void setProtectionGroup(ProtectionGroupCreateReqGroup protectionGroup) {
        this.protectionGroup = protectionGroup;
    }

    public ProtectionGroupCreateReqGroup getProtectionGroup() {
        return protectionGroup;
    }
}
