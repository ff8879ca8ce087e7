/*
 * A reply whose only addition to APIReply is a list of ProtectionHostInventory entries.
 */
package org.fenlario.storage.primary.xsky;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetProtectionHostsReply extends APIReply {
    /**
     * Begins as an empty ArrayList rather than null; getHosts returns this live list, and setHosts
     * replaces it, null included.
     */
    private List<ProtectionHostInventory> hosts = new ArrayList<>();

    public List<ProtectionHostInventory> getHosts() {
        return hosts;
    }

    public void setHosts(List<ProtectionHostInventory> hosts) {
        this.hosts = hosts;
    }

    public static APIGetProtectionHostsReply __example__() {
        APIGetProtectionHostsReply msg = new APIGetProtectionHostsReply();
        return msg;
    }
}
