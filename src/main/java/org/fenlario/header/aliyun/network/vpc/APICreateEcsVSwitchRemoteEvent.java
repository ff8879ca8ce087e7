/*
 * Response event for the create-vSwitch request. It carries one EcsVSwitchInventory, which the
 * handler fills through setInventory, and the allTo value in @RestResponse names that field as the
 * REST body. The no-argument constructor passes a null API id, while the String constructor binds
 * the event to a request id.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateEcsVSwitchRemoteEvent extends APIEvent {

    private EcsVSwitchInventory inventory;



    public EcsVSwitchInventory  getInventory() {
        return inventory;
    }

    public void setInventory(EcsVSwitchInventory  inventory) {
        this.inventory = inventory;
    }

    public APICreateEcsVSwitchRemoteEvent() {
        super(null);
    }

    public APICreateEcsVSwitchRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APICreateEcsVSwitchRemoteEvent __example__() {
        APICreateEcsVSwitchRemoteEvent event = new APICreateEcsVSwitchRemoteEvent();

        EcsVSwitchInventory inv = new EcsVSwitchInventory();
        inv.setAvailableIpAddressCount(2);
        inv.setEcsVpcUuid(uuid());
        inv.setIdentityZoneUuid(uuid());
        inv.setUuid(uuid());
        inv.setStatus("Running");
        inv.setCidrBlock("");
        inv.setDescription("description");
        // Each timestamp reads currentTimeMillis on its own, so the create and last-op dates can
        // differ by a millisecond.
        inv.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inv.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        event.setInventory(inv);

        return event;
    }

}
