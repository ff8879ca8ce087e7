/*
 * Snapshot of a stored VPN gateway row, built by valueOf from a VpcUserVpnGatewayVO and tied to
 * that entity by @Inventory. valueOf copies the row's fields one to one into a new object. The
 * row's status has no field here and is not carried over.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.hybrid.core.HybridType;

@Inventory(mappingVOClass = VpcUserVpnGatewayVO.class)
@PythonClassInventory
public class VpcUserVpnGatewayInventory {
    private String uuid;
    private String accountName;
    private String dataCenterUuid;
    private String gatewayId;
    private String ip;
    private String name;
    private String description;
    /**
     * Kept as the HybridType enum, as in the VO, not as a string.
     */
    private HybridType type;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * vo must not be null, since each getter is called on it. Fields are copied by reference, so
     * inv shares the two Timestamp objects with vo, while reassigning a field on vo later leaves
     * inv unchanged.
     */
    public static VpcUserVpnGatewayInventory valueOf(VpcUserVpnGatewayVO vo) {
        VpcUserVpnGatewayInventory inv = new VpcUserVpnGatewayInventory();
        inv.setUuid(vo.getUuid());
        inv.setAccountName(vo.getAccountName());
        inv.setDataCenterUuid(vo.getDataCenterUuid());
        inv.setGatewayId(vo.getGatewayId());
        inv.setIp(vo.getIp());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setType(vo.getType());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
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

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(HybridType type) {
        this.type = type;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
