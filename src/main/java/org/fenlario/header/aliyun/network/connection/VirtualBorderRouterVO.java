/*
 * Maps one virtual border router to a database table through JPA; uuid and any other shared
 * columns come from ResourceVO. Each private field is a column, reached through plain getters and
 * setters. dataCenterUuid and accessPointUuid are declared as references to rows of DataCenterVO
 * and ConnectionAccessPointVO. A pre-update hook changes lastOpDate before each update is written,
 * and equals lets the entity match a VirtualBorderRouterProperty by vbrId.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VirtualBorderRouterVO extends ResourceVO {
    @Column
    private String vbrId;
    @Column
    private String vlanInterfaceId;
    @Column
    private String status;
    /**
     * Declared as a reference to DataCenterVO.uuid with RESTRICT on delete. In SQL terms, a data
     * center cannot be removed while a router row still points at it.
     */
    @Column
    @ForeignKey(parentEntityClass = DataCenterVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.RESTRICT)
    private String dataCenterUuid;
    @Column
    private String vlanId;
    @Column
    private String circuitCode;
    @Column
    private String localGatewayIp;
    @Column
    private String peerGatewayIp;
    @Column
    private String physicalConnectionStatus;
    @Column
    private String peeringSubnetMask;
    @Column
    private String physicalConnectionId;
    /**
     * Declared as a reference to ConnectionAccessPointVO.uuid with CASCADE on delete. In SQL
     * terms, this row is removed together with the access point it points at. This is the opposite
     * of the RESTRICT rule on dataCenterUuid.
     */
    @Column
    @ForeignKey(parentEntityClass = ConnectionAccessPointVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String accessPointUuid;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    /**
     * JPA calls this before it flushes an update of an already persisted entity, but not on the
     * first insert. It sets lastOpDate to null. As a result, a value passed to setLastOpDate
     * before such an update is not the value that update writes.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getVbrId() {
        return vbrId;
    }

    public void setVbrId(String vbrId) {
        this.vbrId = vbrId;
    }

    public String getVlanInterfaceId() {
        return vlanInterfaceId;
    }

    public void setVlanInterfaceId(String vlanInterfaceId) {
        this.vlanInterfaceId = vlanInterfaceId;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getCircuitCode() {
        return circuitCode;
    }

    public void setCircuitCode(String circuitCode) {
        this.circuitCode = circuitCode;
    }

    public String getLocalGatewayIp() {
        return localGatewayIp;
    }

    public void setLocalGatewayIp(String localGatewayIp) {
        this.localGatewayIp = localGatewayIp;
    }

    public String getPeerGatewayIp() {
        return peerGatewayIp;
    }

    public void setPeerGatewayIp(String peerGatewayIp) {
        this.peerGatewayIp = peerGatewayIp;
    }

    public String getPeeringSubnetMask() {
        return peeringSubnetMask;
    }

    public void setPeeringSubnetMask(String peeringSubnetMask) {
        this.peeringSubnetMask = peeringSubnetMask;
    }

    public String getPhysicalConnectionId() {
        return physicalConnectionId;
    }

    public void setPhysicalConnectionId(String physicalConnectionId) {
        this.physicalConnectionId = physicalConnectionId;
    }

    public String getAccessPointUuid() {
        return accessPointUuid;
    }

    public void setAccessPointUuid(String accessPointUuid) {
        this.accessPointUuid = accessPointUuid;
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

    public String getPhysicalConnectionStatus() {
        return physicalConnectionStatus;
    }

    public void setPhysicalConnectionStatus(String physicalConnectionStatus) {
        this.physicalConnectionStatus = physicalConnectionStatus;
    }

    /**
     * A VirtualBorderRouterProperty counts as equal when its vbrId equals this entity's vbrId, and
     * no other field is compared. Every other kind of object falls through to ResourceVO's
     * equality. The first branch calls equals on this entity's vbrId directly, so vbrId must be
     * set when that branch is taken.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VirtualBorderRouterProperty) {
            return vbrId.equals(((VirtualBorderRouterProperty) obj).getVbrId());
        } else {
            return super.equals(obj);
        }
    }
}
