/*
 * A reply that adds a single list of ProtectionSiteInventory entries to APIReply.
 */
package org.fenlario.storage.primary.xsky;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetProtectionSitesReply extends APIReply {
    /**
     * Starts as an empty ArrayList so an unfilled reply yields an empty list rather than null; the
     * getter returns this list itself, and setSites replaces it.
     */
    private List<ProtectionSiteInventory> sites = new ArrayList<>();

    public List<ProtectionSiteInventory> getSites() {
        return sites;
    }

    public void setSites(List<ProtectionSiteInventory> sites) {
        this.sites = sites;
    }

    public static APIGetProtectionSitesReply __example__() {
        APIGetProtectionSitesReply msg = new APIGetProtectionSitesReply();
        return msg;
    }
}
