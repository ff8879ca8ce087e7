// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * The policy to create, with its plans.
 */
public class ProtectionPolicyCreateReqPolicy {
    private String name;
    private String protectionType;
    private List<ProtectionPlanData> protectionPlans;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }

    public String getProtectionType() {
        return protectionType;
    }

    public void setProtectionPlans(List<ProtectionPlanData> protectionPlans) {
        this.protectionPlans = protectionPlans;
    }

    public List<ProtectionPlanData> getProtectionPlans() {
        return protectionPlans;
    }
}
