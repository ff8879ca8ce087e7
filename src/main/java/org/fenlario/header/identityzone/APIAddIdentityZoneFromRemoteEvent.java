/*
 * Carries the result of adding an identity zone as one IdentityZoneInventory, which a handler sets
 * before the event is returned. The RestResponse mapping points at the inventory field as the
 * response payload.
 */
package org.fenlario.header.identityzone;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventory")
public class APIAddIdentityZoneFromRemoteEvent extends APIEvent {
    private IdentityZoneInventory inventory;

    /**
     * Passes a null API id; the example builder uses this constructor. The other constructor
     * passes the calling API's id on to APIEvent.
     */
    public APIAddIdentityZoneFromRemoteEvent() {
        super(null);
    }

    public APIAddIdentityZoneFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public IdentityZoneInventory getInventory() {
        return inventory;
    }

    public void setInventory(IdentityZoneInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event with every inventory field filled. Both timestamps take the current
     * time, so the sample differs from call to call.
     */
    public static APIAddIdentityZoneFromRemoteEvent __example__() {
        APIAddIdentityZoneFromRemoteEvent msg = new APIAddIdentityZoneFromRemoteEvent();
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
        msg.setInventory(inv);
        return msg;
    }
}
