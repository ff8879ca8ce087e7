/*
 * Reply to the local relationship query, carrying ConnectionRelationShipInventory records. The
 * POST lookup's reply uses ConnectionRelationShipProperty instead.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply  extends APIQueryReply {
    private List<ConnectionRelationShipInventory> inventories = new ArrayList<>();

    public List<ConnectionRelationShipInventory> getInventories() {
        return inventories;
    }

    /**
     * Replaces the list rather than appending to it.
     */
    public void setInventories(List<ConnectionRelationShipInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Sample reply with no records.
     */
    public static APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply __example__() {
        APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply msg = new APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply();

        return msg;
    }

}
