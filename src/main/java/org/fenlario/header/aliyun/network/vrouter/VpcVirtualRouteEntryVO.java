/*
 * JPA entity storing one VPC route entry: its destination CIDR, next-hop id and kind, router type,
 * owning router UUID, status and two timestamps, on top of ResourceVO's columns. Each field maps
 * to a plain column, and both enums are stored by constant name. equals lets a stored entry be
 * matched against an AliyunVirtualRouteEntryProperty by destination CIDR alone; any other argument
 * falls through to ResourceVO's equality.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VpcVirtualRouteEntryVO extends ResourceVO {
    @Column
    private String destinationCidrBlock;

    @Column
    private String nextHopId;

    @Column
    private String type;

    @Column
    private String status;

    /**
     * EnumType.STRING stores name(), so the column holds "nat" rather than toString's
     * "NatGateway"; renaming a constant leaves existing rows unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private NextHopType nextHopType;

    /**
     * Stored as "vbr" or "vrouter", the constant names, not the VRouterType strings "VBR" or
     * "VRouter".
     */
    @Column
    @Enumerated(EnumType.STRING)
    private VRouterType vRouterType;

    /**
     * Links the entry to its router by UUID as a plain string; no JPA relationship is declared.
     */
    @Column
    private String virtualRouterUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getDestinationCidrBlock() {
        return destinationCidrBlock;
    }

    public void setDestinationCidrBlock(String destinationCidrBlock) {
        this.destinationCidrBlock = destinationCidrBlock;
    }

    public String getNextHopId() {
        return nextHopId;
    }

    public void setNextHopId(String nextHopId) {
        this.nextHopId = nextHopId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVirtualRouterUuid() {
        return virtualRouterUuid;
    }

    public void setVirtualRouterUuid(String virtualRouterUuid) {
        this.virtualRouterUuid = virtualRouterUuid;
    }

    public NextHopType getNextHopType() {
        return nextHopType;
    }

    public void setNextHopType(NextHopType nextHopType) {
        this.nextHopType = nextHopType;
    }

    public VRouterType getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(VRouterType vRouterType) {
        this.vRouterType = vRouterType;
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

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AliyunVirtualRouteEntryProperty) {
            return this.destinationCidrBlock.equals(((AliyunVirtualRouteEntryProperty) obj).getDestinationCidrBlock());
        } else {
            return super.equals(obj);
        }
    }
}
