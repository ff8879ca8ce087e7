/*
 * The reply to adding an access key pair. It carries the resulting HybridAccountInventory, the
 * field the response annotation names through allTo.
 */
package org.fenlario.header.hybrid.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.account.HybridAccountInventory;

@RestResponse(allTo = "inventory")
public class APIAddHybridKeySecretEvent extends APIEvent {
    private HybridAccountInventory inventory;

    /**
     * The no-argument form leaves the API id null; __example__ uses it and leaves inventory null.
     */
    public APIAddHybridKeySecretEvent() {
        super(null);
    }

    public APIAddHybridKeySecretEvent(String apiId) {
        super(apiId);
    }

    public HybridAccountInventory getInventory() {
        return inventory;
    }

    public void setInventory(HybridAccountInventory inventory) {
        this.inventory = inventory;
    }

    public static APIAddHybridKeySecretEvent __example__() {
        return new APIAddHybridKeySecretEvent();
    }
}
