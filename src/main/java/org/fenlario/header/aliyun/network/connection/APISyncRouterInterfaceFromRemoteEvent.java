/*
 * Event that answers a router interface sync, carrying the synced interfaces as
 * VirtualRouterInterfaceInventory entries.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncRouterInterfaceFromRemoteEvent extends APIEvent {
    /**
     * Stays null until setInventories is called; the sample event never sets it.
     */
    private List<VirtualRouterInterfaceInventory> inventories;

    /**
     * The no-argument form passes a null api id to APIEvent.
     */
    public APISyncRouterInterfaceFromRemoteEvent() {
        super(null);
    }

    public APISyncRouterInterfaceFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public void setInventories(List<VirtualRouterInterfaceInventory> inventories) {
        this.inventories = inventories;
    }

    public static APISyncRouterInterfaceFromRemoteEvent __example__() {
        APISyncRouterInterfaceFromRemoteEvent event = new APISyncRouterInterfaceFromRemoteEvent();
        return event;
    }
}
