// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

/**
 * Body of a policy creation.
 */
public class ProtectionPolicyCreateReq {
    private ProtectionPolicyCreateReqPolicy protectionPolicy;

    public void setProtectionPolicy(ProtectionPolicyCreateReqPolicy protectionPolicy) {
        this.protectionPolicy = protectionPolicy;
    }

    public ProtectionPolicyCreateReqPolicy getProtectionPolicy() {
        return protectionPolicy;
    }
}
