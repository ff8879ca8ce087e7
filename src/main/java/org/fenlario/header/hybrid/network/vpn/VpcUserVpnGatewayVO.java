/*
 * JPA entity for a stored VPN gateway, extending ResourceVO. Each column is a plain field with
 * accessors. type and status are stored as enum names rather than ordinals, so renaming a constant
 * changes what is written and what old rows map to. VpcUserVpnGatewayInventory.valueOf reads it
 * into an inventory, and its equals matches stored rows against remote VpcUserVpnGatewayProperty
 * objects by gatewayId.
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
public class VpcUserVpnGatewayVO extends ResourceVO {
    @Column
    private String accountName;

    @Column
    private String dataCenterUuid;

    /**
     * The gateway's id on the remote side and the key both equals methods compare; it must be
     * non-null when equals meets a VpcUserVpnGatewayProperty.
     */
    @Column
    private String gatewayId;

    @Column
    private String ip;

    @Column
    private String name;

    @Column
    private String description;

    @Column
    @Enumerated(EnumType.STRING)
    private HybridType type;

    /**
     * Stored by name as a VpcUserVpnGatewayState, so a non-null value can only be
     * IkeSaNegotiating.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private VpcUserVpnGatewayState status;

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

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    public HybridType getType() {
        return type;
    }

    public void setType(HybridType type) {
        this.type = type;
    }

    public VpcUserVpnGatewayState getStatus() {
        return status;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    /**
     * Matches a VpcUserVpnGatewayProperty with the same gateway id, so CollectionUtils.subtract can
     * compare the remote list with the stored rows. Anything else falls back to ResourceVO.
     */
    @Override
    public boolean equals(Object obj) {
        // When obj is a property, equality rests on gatewayId alone. Two VOs with the same
        // gatewayId are still compared by ResourceVO's rules, not by gatewayId.
        if (obj instanceof VpcUserVpnGatewayProperty) {
            return gatewayId.equals(((VpcUserVpnGatewayProperty) obj).getGatewayId());
        }
        return super.equals(obj);
    }
}
