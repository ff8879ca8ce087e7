// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * Answer of a protection group listing.
 */
public class ProtectionGroupsResp {
    private final List<ProtectionGroup> protectionGroups;

    public ProtectionGroupsResp(List<ProtectionGroup> protectionGroups) {
        this.protectionGroups = protectionGroups;
    }

    public List<ProtectionGroup> getProtectionGroups() {
        return protectionGroups;
    }
}
