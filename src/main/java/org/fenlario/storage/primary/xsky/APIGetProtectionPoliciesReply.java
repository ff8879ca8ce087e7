/*
 * A reply that adds a single list of ProtectionPolicyInventory entries to APIReply.
 */
package org.fenlario.storage.primary.xsky;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetProtectionPoliciesReply extends APIReply {
    /**
     * An empty ArrayList from construction, so callers get an empty list rather than null until
     * setPolicies swaps in another reference; the getter exposes the list itself.
     */
    private List<ProtectionPolicyInventory> policies = new ArrayList<>();

    public List<ProtectionPolicyInventory> getPolicies() {
        return policies;
    }

    public void setPolicies(List<ProtectionPolicyInventory> policies) {
        this.policies = policies;
    }

    public static APIGetProtectionPoliciesReply __example__() {
        APIGetProtectionPoliciesReply msg = new APIGetProtectionPoliciesReply();
        return msg;
    }

}
