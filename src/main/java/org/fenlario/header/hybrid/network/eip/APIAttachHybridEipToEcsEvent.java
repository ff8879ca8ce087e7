/*
 * Reply to APIAttachHybridEipToEcsMsg that carries the EIP's HybridEipAddressInventory. allTo =
 * inventory declares that field as the whole REST response, and __example__ leaves it null.
 */
package org.fenlario.header.hybrid.network.eip;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIAttachHybridEipToEcsEvent extends APIEvent {
    private HybridEipAddressInventory inventory;

    public APIAttachHybridEipToEcsEvent() {
        super(null);
    }

    public APIAttachHybridEipToEcsEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(HybridEipAddressInventory inventory) {
        this.inventory = inventory;
    }

    public static APIAttachHybridEipToEcsEvent __example__() {
        return new APIAttachHybridEipToEcsEvent();
    }
}
