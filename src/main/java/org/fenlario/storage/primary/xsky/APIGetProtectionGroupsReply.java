/*
 * A reply that adds a single list of ProtectionGroupInventory entries to APIReply.
 */
package org.fenlario.storage.primary.xsky;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetProtectionGroupsReply extends APIReply {
    /**
     * Initialised empty so an unfilled reply yields an empty list; the getter exposes the list
     * itself, and the setter swaps the reference.
     */
    private List<ProtectionGroupInventory> groups = new ArrayList<>();

    public List<ProtectionGroupInventory> getGroups() {
        return groups;
    }

    public void setGroups(List<ProtectionGroupInventory> groups) {
        this.groups = groups;
    }

    public static APIGetProtectionGroupsReply __example__() {
        APIGetProtectionGroupsReply msg = new APIGetProtectionGroupsReply();
        return msg;
    }
}
