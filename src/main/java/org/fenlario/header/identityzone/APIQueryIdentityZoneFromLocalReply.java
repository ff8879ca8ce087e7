/*
 * Holds the result of a local identity zone query as a list of inventories, which the RestResponse
 * mapping names as the whole response. Unlike the remote reply, the list starts out null and
 * setInventories replaces it rather than appending.
 */
package org.fenlario.header.identityzone;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventories")
public class APIQueryIdentityZoneFromLocalReply extends APIQueryReply {
    /**
     * Null until setInventories is called, so reading an unset reply gives null rather than an
     * empty list.
     */
    List<IdentityZoneInventory> inventories;

    public List<IdentityZoneInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IdentityZoneInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds one sample inventory with every field filled and wraps it in the fixed-size list from
     * Arrays.asList. Both timestamps take the current time.
     */
    public static APIQueryIdentityZoneFromLocalReply __example__() {
        APIQueryIdentityZoneFromLocalReply reply = new APIQueryIdentityZoneFromLocalReply();
        IdentityZoneInventory inv = new IdentityZoneInventory();
        inv.setUuid(uuid());
        inv.setClosed("closed");
        inv.setDataCenterUuid(uuid());
        inv.setZoneId("zone-id");
        inv.setType(HybridType.aliyun);
        inv.setZoneName("zone-name");
        inv.setDescription("description");
        inv.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inv.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        reply.setInventories(Arrays.asList(inv));
        return reply;
    }
}
