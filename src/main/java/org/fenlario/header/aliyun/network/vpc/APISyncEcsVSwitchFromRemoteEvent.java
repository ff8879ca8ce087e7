/*
 * Response event for a sync of vSwitches from the remote side, carrying a list of
 * EcsVSwitchInventory that @RestResponse(allTo) names as the REST body. The list starts as an
 * empty ArrayList, so a handler can add entries straight away and getInventories returns a usable
 * list before any setter call, unless setInventories replaces it.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APISyncEcsVSwitchFromRemoteEvent extends APIEvent {

    private List<EcsVSwitchInventory> inventories = new ArrayList<>();


    public List<EcsVSwitchInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsVSwitchInventory> inventories) {
        this.inventories = inventories;
    }

    public APISyncEcsVSwitchFromRemoteEvent() {
    }

    public APISyncEcsVSwitchFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APISyncEcsVSwitchFromRemoteEvent __example__() {
        APISyncEcsVSwitchFromRemoteEvent msg = new APISyncEcsVSwitchFromRemoteEvent();
        EcsVSwitchInventory inv = new EcsVSwitchInventory();
        inv.setAvailableIpAddressCount(2);
        inv.setEcsVpcUuid(uuid());
        inv.setIdentityZoneUuid(uuid());
        inv.setUuid(uuid());
        inv.setStatus("Running");
        inv.setCidrBlock("");
        inv.setDescription("description");
        inv.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inv.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        // The setter swaps in a fixed-size Arrays.asList list, so later add calls on this
        // example's inventories would fail.
        msg.setInventories(Arrays.asList(inv));

        return msg;
    }

}
