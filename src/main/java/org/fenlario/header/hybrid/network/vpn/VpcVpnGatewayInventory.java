/*
 * Builds read-only views of VPN gateway rows: valueOf copies the VpcVpnGatewayVO fields into a
 * fresh inventory, and the collection overload repeats that for every element. The gateway id is
 * held in gatewayId but is read and written through getVpnGatewayId and setVpnGatewayId.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.hybrid.core.HybridType;

/**
 * mappingVOClass names VpcVpnGatewayVO as the mirrored entity, and the field names follow it,
 * including gatewayId.
 */
@Inventory(mappingVOClass = VpcVpnGatewayVO.class)
@PythonClassInventory
public class VpcVpnGatewayInventory {
    private String uuid;
    private String accountName;
    /**
     * The VO's name; the accessors keep the name their callers use.
     */
    private String gatewayId;
    /**
     * The getvSwitchUuid spelling keeps the bean property name vSwitchUuid. Under JavaBeans
     * naming, getVSwitchUuid would yield the property VSwitchUuid, because two leading capitals
     * are left as they are.
     */
    private String vSwitchUuid;
    private String name;
    private String description;
    private String publicIp;
    private String spec;
    private String status;
    private String businessStatus;
    private HybridType type;
    private Timestamp endDate;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies fields one by one with no conversion, so String and Timestamp values are the VO's own
     * references. The VO's gatewayId goes in through setVpnGatewayId, and a null vo throws
     * NullPointerException.
     */
    public static VpcVpnGatewayInventory valueOf(VpcVpnGatewayVO vo) {
        VpcVpnGatewayInventory inv = new VpcVpnGatewayInventory();
        inv.setUuid(vo.getUuid());
        inv.setAccountName(vo.getAccountName());
        inv.setVpnGatewayId(vo.getGatewayId());
        inv.setvSwitchUuid(vo.getvSwitchUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setPublicIp(vo.getPublicIp());
        inv.setSpec(vo.getSpec());
        inv.setStatus(vo.getStatus());
        inv.setBusinessStatus(vo.getBusinessStatus());
        inv.setType(vo.getType());
        inv.setEndDate(vo.getEndDate());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new ArrayList in iteration order. Empty input gives an empty list, and null input
     * throws NullPointerException.
     */
    public static List<VpcVpnGatewayInventory> valueOf(Collection<VpcVpnGatewayVO> vos) {
        List<VpcVpnGatewayInventory> invs = new ArrayList<>();
        for (VpcVpnGatewayVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns gatewayId; this accessor pair is the only way into or out of that field.
     */
    public String getVpnGatewayId() {
        return gatewayId;
    }

    public void setVpnGatewayId(String vpnGatewayId) {
        this.gatewayId = vpnGatewayId;
    }

    public String getvSwitchUuid() {
        return vSwitchUuid;
    }

    public void setvSwitchUuid(String vSwitchUuid) {
        this.vSwitchUuid = vSwitchUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setType(HybridType type) {
        this.type = type;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
