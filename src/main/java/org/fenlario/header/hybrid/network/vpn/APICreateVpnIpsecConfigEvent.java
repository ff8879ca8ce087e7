/*
 * Holds the result of creating an IPsec config as a single VpcVpnIpSecConfigInventory, which the
 * RestResponse annotation names as the reply body. It answers APICreateVpnIpsecConfigMsg.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateVpnIpsecConfigEvent extends APIEvent {
    private VpcVpnIpSecConfigInventory inventory;

    public APICreateVpnIpsecConfigEvent() {
        super(null);
    }

    public APICreateVpnIpsecConfigEvent(String apiId) {
        super(apiId);
    }

    public VpcVpnIpSecConfigInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcVpnIpSecConfigInventory inventory) {
        this.inventory = inventory;
    }

    public static APICreateVpnIpsecConfigEvent __example__() {
        APICreateVpnIpsecConfigEvent msg = new APICreateVpnIpsecConfigEvent();
        VpcVpnIpSecConfigInventory inventory = new VpcVpnIpSecConfigInventory();

        inventory.setUuid(uuid());
        inventory.setAccountName("admin");

        inventory.setName("name");
        // The sample mirrors the request sample: 3des, md5, pfs disabled and lifetime 60. Unlike
        // the IKE inventory, it has no psk, version, mode or endpoint addresses.
        inventory.setEncodeAlgorithm("3des");
        inventory.setAuthAlgorithm("md5");
        inventory.setPfs("disabled");
        inventory.setLifetime(60);

        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp((System.currentTimeMillis())));
        inventory.setLastOpDate(new Timestamp((System.currentTimeMillis())));

        msg.setInventory(inventory);
        return msg;
    }

    public static APIEvent __example___2() {
        return __example__();
    }
}
