/*
 * Holds the result of creating an IKE config as a single VpcVpnIkeConfigInventory, which the
 * RestResponse annotation names as the reply body. It answers APICreateVpnIkeConfigMsg. Its
 * inventory uses encodeAlgorithm and authAlgorithm where the request says encAlg and authAlg.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateVpnIkeConfigEvent extends APIEvent {
    private VpcVpnIkeConfigInventory inventory;

    public APICreateVpnIkeConfigEvent() {
        super(null);
    }

    public APICreateVpnIkeConfigEvent(String apiId) {
        super(apiId);
    }

    public VpcVpnIkeConfigInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcVpnIkeConfigInventory inventory) {
        this.inventory = inventory;
    }

    public static APICreateVpnIkeConfigEvent __example__() {
        APICreateVpnIkeConfigEvent event = new APICreateVpnIkeConfigEvent();
        VpcVpnIkeConfigInventory inventory = new VpcVpnIkeConfigInventory();

        inventory.setUuid(uuid());
        inventory.setAccountName("admin");

        inventory.setName("vpn-ike-conf");
        // The sample values for pfs, version, mode, encodeAlgorithm and authAlgorithm lie in the
        // request's validValues. The lifetime of 60 is the lowest value the request accepts.
        inventory.setPfs("disabled");
        inventory.setPsk("");

        inventory.setVersion("ikev1");
        inventory.setMode("main");
        inventory.setEncodeAlgorithm("3des");
        inventory.setAuthAlgorithm("md5");
        inventory.setLifetime(60);

        inventory.setLocalIp("192.168.1.3");
        inventory.setRemoteIp("10.12.3.2");

        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        event.setInventory(inventory);
        return event;
    }

    public static APIEvent __example___2() {
        return __example__();
    }
}
