/*
 * Holds the result of a local query for VPN connection records as a list of
 * VpcVpnConnectionInventory entries, which the @RestResponse allTo attribute names. The list
 * starts empty and grows only through setInventories. __example__ builds a filled sample reply.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventories")
public class APIQueryVpcVpnConnectionFromLocalReply extends APIQueryReply {
    /**
     * Created eagerly, so the getter returns an empty list rather than null when nothing was set.
     */
    private List<VpcVpnConnectionInventory> inventories = new ArrayList<>();

    public List<VpcVpnConnectionInventory> getInventories() {
        return inventories;
    }

    /**
     * Appends instead of replacing, so two calls with one item each leave two items. A null
     * argument makes ArrayList.addAll throw NullPointerException.
     */
    public void setInventories(List<VpcVpnConnectionInventory> inventories) {
        this.inventories.addAll(inventories);
    }

    public static APIQueryVpcVpnConnectionFromLocalReply __example__() {
        APIQueryVpcVpnConnectionFromLocalReply reply = new APIQueryVpcVpnConnectionFromLocalReply();
        VpcUserVpnGatewayInventory i = new VpcUserVpnGatewayInventory();
        i.setUuid(uuid());
        i.setAccountName("admin");
        i.setDataCenterUuid(uuid());
        i.setType(HybridType.aliyun);
        i.setGatewayId("gatway-id");
        i.setIp("203.0.113.151");
        i.setName("vpc");
        i.setDescription("description");
        i.setCreateDate(new Timestamp(System.currentTimeMillis()));
        i.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        reply.setInventories(InvokerHelper.asList(i));
        return reply;
    }
}
