/*
 * Reply to APICreateHybridEipMsg carrying the new EIP's HybridEipAddressInventory, the field that
 * allTo names as the response body; __example__ leaves it null.
 */
package org.fenlario.header.hybrid.network.eip;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateHybridEipEvent extends APIEvent {
    private HybridEipAddressInventory inventory;

    public APICreateHybridEipEvent() {
        super(null);
    }

    public APICreateHybridEipEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(HybridEipAddressInventory inventory) {
        this.inventory = inventory;
    }

    public static APICreateHybridEipEvent __example__() {
        return new APICreateHybridEipEvent();
    }
}
