/*
 * API answer to APIUpdateAliyunKeySecretMsg, carrying the updated key as a HybridAccountInventory;
 * allTo in @RestResponse names inventory as the response's field.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.account.HybridAccountInventory;

@RestResponse(allTo = "inventory")
public class APIUpdateAliyunKeySecretEvent extends APIEvent {
    private HybridAccountInventory inventory;

    /**
     * The no-arg form passes a null apiId. __example__ uses it, so inventory stays null.
     */
    public APIUpdateAliyunKeySecretEvent() {
        super(null);
    }

    public APIUpdateAliyunKeySecretEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(HybridAccountInventory inventory) {
        this.inventory = inventory;
    }

    public static APIUpdateAliyunKeySecretEvent __example__() {
        return new APIUpdateAliyunKeySecretEvent();
    }
}
