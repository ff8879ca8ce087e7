// Stand-in for the management server the plug-in runs in: the event that ends the add call of a primary storage.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.APIEvent;

public class APIAddPrimaryStorageEvent extends APIEvent {
    private PrimaryStorageInventory inventory;

    public APIAddPrimaryStorageEvent() {
    }

    public APIAddPrimaryStorageEvent(String apiId) {
        super(apiId);
    }

    public PrimaryStorageInventory getInventory() {
        return inventory;
    }

    public void setInventory(PrimaryStorageInventory inventory) {
        this.inventory = inventory;
    }
}
