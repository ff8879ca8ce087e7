/*
 * Builds read-only views of VPN connection rows: valueOf copies each VpcVpnConnectionVO field into
 * a fresh inventory, and the collection overload repeats that for every element. The @Inventory
 * annotation ties the view to its entity class. Only a few getters are declared; the setters exist
 * so that valueOf can fill the fields.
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
 * mappingVOClass names VpcVpnConnectionVO as the entity this inventory mirrors; the field names
 * here match that entity's, apart from dataCenterUuid, which has no counterpart.
 */
@Inventory(mappingVOClass = VpcVpnConnectionVO.class)
@PythonClassInventory
public class VpcVpnConnectionInventory {
    private String uuid;
    private String accountName;
    private String connectionId;
    private String name;
    private String description;
    private String localSubnet;
    private String remoteSubnet;
    /**
     * vpnGatewayUuid, userGatewayUuid, ikeConfigUuid and ipsecConfigUuid hold the VO's strings
     * unchanged; no lookup of other rows happens here.
     */
    private String vpnGatewayUuid;
    private String userGatewayUuid;
    private String ikeConfigUuid;
    private String ipsecConfigUuid;
    private HybridType type;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies fourteen fields one by one with no conversion, so the inventory holds the VO's own
     * String and Timestamp references. A null vo throws NullPointerException on the first getter.
     * The VO's dataCenterUuid is not copied.
     */
    public static VpcVpnConnectionInventory valueOf(VpcVpnConnectionVO vo) {
        VpcVpnConnectionInventory inv = new VpcVpnConnectionInventory();
        inv.setUuid(vo.getUuid());
        inv.setAccountName(vo.getAccountName());
        inv.setConnectionId(vo.getConnectionId());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setLocalSubnet(vo.getLocalSubnet());
        inv.setRemoteSubnet(vo.getRemoteSubnet());
        inv.setVpnGatewayUuid(vo.getVpnGatewayUuid());
        inv.setUserGatewayUuid(vo.getUserGatewayUuid());
        inv.setIkeConfigUuid(vo.getIkeConfigUuid());
        inv.setIpsecConfigUuid(vo.getIpsecConfigUuid());
        inv.setType(vo.getType());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order, one inventory per VO. An empty
     * collection yields an empty list, a null one throws NullPointerException, and a null element
     * fails inside valueOf.
     */
    public static List<VpcVpnConnectionInventory> valueOf(Collection<VpcVpnConnectionVO> vos) {
        List<VpcVpnConnectionInventory> invs = new ArrayList<>();
        for (VpcVpnConnectionVO vo : vos) {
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

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocalSubnet(String localSubnet) {
        this.localSubnet = localSubnet;
    }

    public void setRemoteSubnet(String remoteSubnet) {
        this.remoteSubnet = remoteSubnet;
    }

    public String getVpnGatewayUuid() {
        return vpnGatewayUuid;
    }

    public void setVpnGatewayUuid(String vpnGatewayUuid) {
        this.vpnGatewayUuid = vpnGatewayUuid;
    }

    public void setUserGatewayUuid(String userGatewayUuid) {
        this.userGatewayUuid = userGatewayUuid;
    }

    public void setIkeConfigUuid(String ikeConfigUuid) {
        this.ikeConfigUuid = ikeConfigUuid;
    }

    public void setIpsecConfigUuid(String ipsecConfigUuid) {
        this.ipsecConfigUuid = ipsecConfigUuid;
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
