/*
 * Persists one VPN connection per row as a JPA entity extending ResourceVO. Each row holds the
 * account, data center, subnets, gateway and config uuids, hybrid type and timestamps.
 * VpcVpnConnectionInventory.valueOf reads its getters to build API views, and equals lets a row be
 * matched against a VpcVpnConnectionProperty by connectionId.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.hybrid.core.HybridType;

@Entity
@Table
public class VpcVpnConnectionVO extends ResourceVO {
    @Column
    private String accountName;

    /**
     * Only a getter is declared here, and VpcVpnConnectionInventory.valueOf does not copy this
     * field.
     */
    @Column
    private String dataCenterUuid;

    /**
     * This is the key equals compares; a row with a null connectionId throws NullPointerException
     * when compared with a VpcVpnConnectionProperty.
     */
    @Column
    private String connectionId;

    @Column
    private String name;

    @Column
    private String description;

    @Column
    private String localSubnet;

    @Column
    private String remoteSubnet;

    /**
     * These four references are plain string columns, not JPA relationships, so nothing is loaded
     * or cascaded with them. The VpcVpnConnectionVO_ metamodel exposes them for criteria queries.
     */
    @Column
    private String vpnGatewayUuid;

    @Column
    private String userGatewayUuid;

    @Column
    private String ikeConfigUuid;

    @Column
    private String ipsecConfigUuid;

    /**
     * EnumType.STRING stores the constant's name, so reordering HybridType constants is harmless,
     * but renaming one stops it matching rows already stored.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HybridType type;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocalSubnet() {
        return localSubnet;
    }

    public void setLocalSubnet(String localSubnet) {
        this.localSubnet = localSubnet;
    }

    public String getRemoteSubnet() {
        return remoteSubnet;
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

    public String getUserGatewayUuid() {
        return userGatewayUuid;
    }

    public void setUserGatewayUuid(String userGatewayUuid) {
        this.userGatewayUuid = userGatewayUuid;
    }

    public String getIkeConfigUuid() {
        return ikeConfigUuid;
    }

    public void setIkeConfigUuid(String ikeConfigUuid) {
        this.ikeConfigUuid = ikeConfigUuid;
    }

    public String getIpsecConfigUuid() {
        return ipsecConfigUuid;
    }

    public void setIpsecConfigUuid(String ipsecConfigUuid) {
        this.ipsecConfigUuid = ipsecConfigUuid;
    }

    public HybridType getType() {
        return type;
    }

    public void setType(HybridType type) {
        this.type = type;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    /**
     * Only read here; no setter for lastOpDate is declared in this class.
     */
    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    /**
     * Matches a VpcVpnConnectionProperty with the same connection id, so CollectionUtils.subtract
     * can compare the remote list with the stored rows. Anything else falls back to ResourceVO.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VpcVpnConnectionProperty) {
            // Symmetric with VpcVpnConnectionProperty.equals, which compares the same id from the
            // other side.
            return connectionId.equals(((VpcVpnConnectionProperty) obj).getConnectionId());
        }
        return super.equals(obj);
    }
}
