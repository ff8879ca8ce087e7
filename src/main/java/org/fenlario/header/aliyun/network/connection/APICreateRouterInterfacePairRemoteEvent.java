/*
 * Reply to creating a pair of router interfaces: inventory1 and inventory2 hold the two
 * VirtualRouterInterfaceInventory records, and the event also has an access point uuid and a
 * VSwitch id. The RestResponse annotation maps only the two inventory fields, each under its own
 * name, so accessPointUuid and vSwitchId are not among the mapped fields.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"inventory1=inventory1", "inventory2=inventory2"})
public class APICreateRouterInterfacePairRemoteEvent extends APIEvent {
    private VirtualRouterInterfaceInventory inventory1;
    private VirtualRouterInterfaceInventory inventory2;
    // Not set by the sample built in __example__.
    private String accessPointUuid;
    private String vSwitchId;

    public VirtualRouterInterfaceInventory getInventory1() {
        return inventory1;
    }

    public void setInventory1(VirtualRouterInterfaceInventory inventory1) {
        this.inventory1 = inventory1;
    }

    public VirtualRouterInterfaceInventory getInventory2() {
        return inventory2;
    }

    public void setInventory2(VirtualRouterInterfaceInventory inventory2) {
        this.inventory2 = inventory2;
    }

    public String getAccessPointUuid() {
        return accessPointUuid;
    }

    public void setAccessPointUuid(String accessPointUuid) {
        this.accessPointUuid = accessPointUuid;
    }

    // Accessor names keep the lowercase v of the field name, giving getvSwitchId rather than
    // getVSwitchId.
    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }

    // Passes a null API id to APIEvent; use the String constructor to set one.
    public APICreateRouterInterfacePairRemoteEvent() {
        super(null);
    }

    public APICreateRouterInterfacePairRemoteEvent(String apiId) {
        super(apiId);
    }

    // Builds two sample interfaces with the same placeholder values; vRouterType is
    // VRouterType.vrouter.name(), the string vrouter, and every uuid field, oppositeInterfaceUuid
    // included, comes from its own uuid() call.
    public static APICreateRouterInterfacePairRemoteEvent __example__() {
        APICreateRouterInterfacePairRemoteEvent event = new APICreateRouterInterfacePairRemoteEvent();
        VirtualRouterInterfaceInventory interfaceInventory1 = new VirtualRouterInterfaceInventory();
        interfaceInventory1.setUuid(uuid());
        interfaceInventory1.setDataCenterUuid(uuid());
        interfaceInventory1.setRouterInterfaceId("router-id");
        interfaceInventory1.setAccessPointUuid(uuid());
        interfaceInventory1.setVirtualRouterUuid(uuid());
        interfaceInventory1.setRole("role");
        interfaceInventory1.setvRouterType(VRouterType.vrouter.name());
        interfaceInventory1.setSpec("spec");
        interfaceInventory1.setName("test");
        interfaceInventory1.setDescription("description");
        interfaceInventory1.setStatus("Running");
        interfaceInventory1.setOppositeInterfaceUuid(uuid());
        interfaceInventory1.setCreateDate(new Timestamp(System.currentTimeMillis()));
        interfaceInventory1.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        // The second interface mirrors the first field by field, apart from the uuid() results and
        // timestamps.
        VirtualRouterInterfaceInventory interfaceInventory2 = new VirtualRouterInterfaceInventory();
        interfaceInventory2.setUuid(uuid());
        interfaceInventory2.setDataCenterUuid(uuid());
        interfaceInventory2.setRouterInterfaceId("router-id");
        interfaceInventory2.setAccessPointUuid(uuid());
        interfaceInventory2.setVirtualRouterUuid(uuid());
        interfaceInventory2.setRole("role");
        interfaceInventory2.setvRouterType(VRouterType.vrouter.name());
        interfaceInventory2.setSpec("spec");
        interfaceInventory2.setName("test");
        interfaceInventory2.setDescription("description");
        interfaceInventory2.setStatus("Running");
        interfaceInventory2.setOppositeInterfaceUuid(uuid());
        interfaceInventory2.setCreateDate(new Timestamp(System.currentTimeMillis()));
        interfaceInventory2.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory1(interfaceInventory1);
        event.setInventory2(interfaceInventory2);
        return event;
    }
}
