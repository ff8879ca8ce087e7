/*
 * Holds a flat, serializable copy of one virtual border router record for use outside the
 * persistence layer. The two static valueOf methods read each column out of a
 * VirtualBorderRouterVO entity through its getters and write it into a fresh instance, either one
 * entity at a time or over a whole collection. The copy constructor clones an existing inventory
 * the same way. The inventory keeps no reference to the entity, except that the two Timestamp
 * objects are passed along by reference rather than cloned.
 */
package org.fenlario.header.aliyun.network.connection;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

/**
 * The annotation names VirtualBorderRouterVO as the source entity. The fields below mirror that
 * entity's columns, and uuid comes from the entity's ResourceVO base.
 */
@Inventory(mappingVOClass = VirtualBorderRouterVO.class)
@PythonClassInventory
public class VirtualBorderRouterInventory implements Serializable {
    /**
     * Primary identifier, read from the uuid the entity inherits. vbrId below is a separate column
     * with its own value.
     */
    private String uuid;
    private String vbrId;
    private String vlanInterfaceId;
    private String status;
    private String dataCenterUuid;
    private String vlanId;
    private String physicalConnectionStatus;
    private String circuitCode;
    private String localGatewayIp;
    private String peerGatewayIp;
    private String peeringSubnetMask;
    private String physicalConnectionId;
    private String accessPointUuid;
    private String name;
    private String description;
    /**
     * createDate and lastOpDate are mutable java.sql.Timestamp objects. Every copy path in this
     * class hands on the same object instead of cloning it.
     */
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Leaves every field null. valueOf starts from this constructor and then fills the fields
     * through the setters.
     */
    public VirtualBorderRouterInventory() {
    }

    /**
     * Field-by-field copy of another inventory, so other must not be null. Sharing the String
     * values has no visible effect because Strings are immutable, but both instances end up
     * holding the same createDate and lastOpDate Timestamp objects.
     */
    public VirtualBorderRouterInventory(VirtualBorderRouterInventory other) {
        this.uuid = other.getUuid();
        this.vbrId = other.getVbrId();
        this.vlanInterfaceId = other.getVlanInterfaceId();
        this.status = other.getStatus();
        this.dataCenterUuid = other.getDataCenterUuid();
        this.vlanId = other.getVlanId();
        this.circuitCode = other.getCircuitCode();
        this.physicalConnectionStatus = other.getPhysicalConnectionStatus();
        this.localGatewayIp = other.getLocalGatewayIp();
        this.peerGatewayIp = other.getPeerGatewayIp();
        this.peeringSubnetMask = other.getPeeringSubnetMask();
        this.physicalConnectionId = other.getPhysicalConnectionId();
        this.accessPointUuid = other.getAccessPointUuid();
        this.name = other.getName();
        this.description = other.getDescription();
        this.createDate = other.getCreateDate();
        this.lastOpDate = other.getLastOpDate();
    }

    /**
     * vo must not be null. No value is transformed: each getter result, null included, goes
     * straight into the matching setter. The inventory therefore shows exactly what the entity
     * held at the moment this ran.
     */
    public static VirtualBorderRouterInventory valueOf(VirtualBorderRouterVO vo) {
        VirtualBorderRouterInventory inventory = new VirtualBorderRouterInventory();
        inventory.setUuid(vo.getUuid());
        inventory.setVbrId(vo.getVbrId());
        inventory.setVlanInterfaceId(vo.getVlanInterfaceId());
        inventory.setStatus(vo.getStatus());
        inventory.setDataCenterUuid(vo.getDataCenterUuid());
        inventory.setVlanId(vo.getVlanId());
        inventory.setCircuitCode(vo.getCircuitCode());
        inventory.setLocalGatewayIp(vo.getLocalGatewayIp());
        inventory.setPhysicalConnectionStatus(vo.getPhysicalConnectionStatus());
        inventory.setPeerGatewayIp(vo.getPeerGatewayIp());
        inventory.setPeeringSubnetMask(vo.getPeeringSubnetMask());
        inventory.setPhysicalConnectionId(vo.getPhysicalConnectionId());
        inventory.setAccessPointUuid(vo.getAccessPointUuid());
        inventory.setName(vo.getName());
        inventory.setDataCenterUuid(vo.getDataCenterUuid());
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLocalGatewayIp(vo.getLocalGatewayIp());
        inventory.setLastOpDate(vo.getLastOpDate());
        inventory.setDescription(vo.getDescription());

        return inventory;
    }

    /**
     * Converts each entity in the collection's iteration order and adds it to a new ArrayList. An
     * empty collection gives an empty list. A null collection throws NullPointerException from the
     * for-each loop, and a null element throws inside valueOf(vo).
     */
    public static List<VirtualBorderRouterInventory> valueOf(Collection<VirtualBorderRouterVO> vos) {
        List<VirtualBorderRouterInventory> inventories = new ArrayList<>();
        for (VirtualBorderRouterVO vo : vos) {
            inventories.add(valueOf(vo));
        }
        return inventories;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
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

    /**
     * physicalConnectionStatus has its accessors at the end of the class, but the copy constructor
     * and valueOf copy it like every other field.
     */
    public String getPhysicalConnectionStatus() {
        return physicalConnectionStatus;
    }

    public void setPhysicalConnectionStatus(String physicalConnectionStatus) {
        this.physicalConnectionStatus = physicalConnectionStatus;
    }
}
