/*
 * Persists one VPN gateway per row as a JPA entity extending ResourceVO. Each row holds the
 * account, gateway id, vSwitch uuid, public IP, spec, two status strings, hybrid type and
 * timestamps. VpcVpnGatewayInventory.valueOf reads its getters to build views, and equals matches
 * a row to a VpcVpnGatewayProperty by gatewayId.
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
public class VpcVpnGatewayVO extends ResourceVO {
    @Column
    private String accountName;

    /**
     * This is the key for equals; a row whose gatewayId is null throws NullPointerException when
     * compared with a VpcVpnGatewayProperty.
     */
    @Column
    private String gatewayId;

    /**
     * Holds a uuid, while VpcVpnGatewayProperty carries vSwitchId; no translation between the two
     * happens in this class.
     */
    @Column
    private String vSwitchUuid;

    @Column
    private String name;

    @Column
    private String description;

    @Column
    private String publicIp;

    @Column
    private String spec;

    @Column
    private String status;

    @Column
    private String businessStatus;

    /**
     * Stored by constant name, so renaming a HybridType constant stops it matching existing rows,
     * while reordering constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HybridType type;

    /**
     * A Timestamp, where VpcVpnGatewayProperty carries a Long endTime; no conversion happens in
     * this class.
     */
    @Column
    private Timestamp endDate;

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

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getvSwitchUuid() {
        return vSwitchUuid;
    }

    public void setvSwitchUuid(String vSwitchUuid) {
        this.vSwitchUuid = vSwitchUuid;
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

    public String getPublicIp() {
        return publicIp;
    }

    public void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public HybridType getType() {
        return type;
    }

    public void setType(HybridType type) {
        this.type = type;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    /**
     * Only a getter is declared for lastOpDate here.
     */
    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    /**
     * Matches a VpcVpnGatewayProperty with the same gateway id, so CollectionUtils.subtract can
     * compare the remote list with the stored rows. Anything else falls back to ResourceVO.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VpcVpnGatewayProperty) {
            // Symmetric with VpcVpnGatewayProperty.equals, so the match holds whichever side calls
            // it.
            return gatewayId.equals(((VpcVpnGatewayProperty) obj).getGatewayId());
        }
        return super.equals(obj);
    }
}
