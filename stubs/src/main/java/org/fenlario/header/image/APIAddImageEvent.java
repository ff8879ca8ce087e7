// Stand-in for the management server the plug-in runs in: the event that ends the add call of an image.
package org.fenlario.header.image;

import org.fenlario.header.message.APIEvent;

public class APIAddImageEvent extends APIEvent {
    private ImageInventory inventory;

    public APIAddImageEvent() {
    }

    public APIAddImageEvent(String apiId) {
        super(apiId);
    }

    public ImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(ImageInventory inventory) {
        this.inventory = inventory;
    }
}
