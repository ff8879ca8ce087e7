/*
 * A reply that adds a single list of ProtectionPoolInventory entries to APIReply.
 */
package org.fenlario.storage.primary.xsky;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetProtectionPoolsReply extends APIReply {
    /**
     * Initialised empty so an unfilled reply returns an empty list; getPools exposes the live
     * list, and setPools replaces it.
     */
    private List<ProtectionPoolInventory> pools = new ArrayList<>();

    public List<ProtectionPoolInventory> getPools() {
        return pools;
    }

    public void setPools(List<ProtectionPoolInventory> pools) {
        this.pools = pools;
    }

    public static APIGetProtectionPoolsReply __example__() {
        APIGetProtectionPoolsReply msg = new APIGetProtectionPoolsReply();
        return msg;
    }

}
