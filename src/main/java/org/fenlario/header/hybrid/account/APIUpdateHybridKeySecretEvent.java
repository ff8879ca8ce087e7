/*
 * Reply to APIUpdateHybridKeySecretMsg that carries the key's HybridAccountInventory. With allTo
 * set to inventory in @RestResponse, that one field is what the REST response is declared to hold;
 * __example__ leaves it null.
 */
package org.fenlario.header.hybrid.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.account.HybridAccountInventory;

@RestResponse(allTo = "inventory")
public class APIUpdateHybridKeySecretEvent extends APIEvent {
    private HybridAccountInventory inventory;

    public APIUpdateHybridKeySecretEvent() {
        super(null);
    }

    public APIUpdateHybridKeySecretEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(HybridAccountInventory inventory) {
        this.inventory = inventory;
    }

    public static APIUpdateHybridKeySecretEvent __example__() {
        return new APIUpdateHybridKeySecretEvent();
    }
}
