// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * Answer of a protection policy listing.
 */
public class ProtectionPoliciesResp {
    private final List<ProtectionPolicy> protectionPolicies;

    public ProtectionPoliciesResp(List<ProtectionPolicy> protectionPolicies) {
        this.protectionPolicies = protectionPolicies;
    }

    public List<ProtectionPolicy> getProtectionPolicies() {
        return protectionPolicies;
    }
}
