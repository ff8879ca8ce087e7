/*
 * API answer to APIAddAliyunKeySecretMsg, carrying the added key as a HybridAccountInventory;
 * allTo in @RestResponse names inventory as the response's field.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.account.HybridAccountInventory;

@RestResponse(allTo = "inventory")
public class APIAddAliyunKeySecretEvent extends APIEvent {
    private HybridAccountInventory inventory;

    /**
     * The no-arg form passes a null apiId. __example__ uses it, which leaves inventory null.
     */
    public APIAddAliyunKeySecretEvent() {
        super(null);
    }

    public APIAddAliyunKeySecretEvent(String apiId) {
        super(apiId);
    }

    public HybridAccountInventory getInventory() {
        return inventory;
    }

    public void setInventory(HybridAccountInventory inventory) {
        this.inventory = inventory;
    }

    public static APIAddAliyunKeySecretEvent __example__() {
        return new APIAddAliyunKeySecretEvent();
    }
}
