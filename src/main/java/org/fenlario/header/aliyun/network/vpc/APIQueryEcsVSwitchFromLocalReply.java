/*
 * Reply to the local vSwitch query, holding a list of EcsVSwitchInventory that
 * @RestResponse(allTo) names as the REST body. The inventories field has no initializer, so it
 * stays null until setInventories is called.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;
import java.util.List;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryEcsVSwitchFromLocalReply extends APIQueryReply {

    List<EcsVSwitchInventory> inventories;

    public List<EcsVSwitchInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsVSwitchInventory> inventories) {
        this.inventories = inventories;
    }

    public static APIQueryEcsVSwitchFromLocalReply __example__() {
        APIQueryEcsVSwitchFromLocalReply event = new APIQueryEcsVSwitchFromLocalReply();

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

        // Groovy's InvokerHelper.asList wraps the single example inventory into a list, while the
        // VPC query reply uses Arrays.asList for the same step.
        event.setInventories(InvokerHelper.asList(inv));

        return event;
    }

}
