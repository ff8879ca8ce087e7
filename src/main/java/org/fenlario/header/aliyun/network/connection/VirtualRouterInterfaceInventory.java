/*
 * Carries a serializable snapshot of one virtual router interface record for use outside the
 * persistence layer. valueOf copies each property of a VirtualRouterInterfaceVO through its
 * getters and turns the router type enum into its constant name. The collection overload applies
 * valueOf to each element, and the copy constructor clones another inventory. Apart from the
 * shared Timestamp objects, no reference to the entity is kept.
 */
package org.fenlario.header.aliyun.network.connection;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VirtualRouterInterfaceVO.class)
@PythonClassInventory
public class VirtualRouterInterfaceInventory implements Serializable {
    private String uuid;
    private String dataCenterUuid;
    private String routerInterfaceId;
    private String virtualRouterUuid;
    private String accessPointUuid;
    private String role;
    /**
     * Holds the name() text of the entity's VRouterType value rather than the enum itself. Its
     * accessors are spelled getvRouterType and setvRouterType, following the field name.
     */
    private String vRouterType;
    private String spec;
    private String name;
    private String description;
    private String status;
    private String oppositeInterfaceUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public VirtualRouterInterfaceInventory() {
    }

    /**
     * Copies every field from other, which must not be null. vRouterType is already a String here,
     * so nothing is converted. createDate and lastOpDate remain the same Timestamp objects as in
     * other.
     */
    public VirtualRouterInterfaceInventory(VirtualRouterInterfaceInventory other) {
        this.uuid = other.getUuid();
        this.dataCenterUuid = other.getDataCenterUuid();
        this.routerInterfaceId = other.getRouterInterfaceId();
        this.virtualRouterUuid = other.getVirtualRouterUuid();
        this.accessPointUuid = other.getAccessPointUuid();
        this.role = other.getRole();
        this.spec = other.getSpec();
        this.name = other.getName();
        this.vRouterType = other.getvRouterType();
        this.description = other.getDescription();
        this.status = other.getStatus();
        this.oppositeInterfaceUuid = other.getOppositeInterfaceUuid();
        this.createDate = other.getCreateDate();
        this.lastOpDate = other.getLastOpDate();
    }

    /**
     * vo and vo.getvRouterType() must both be non-null. The type is turned into text with name(),
     * so a null type throws NullPointerException before anything is returned. Every other value
     * passes through unchanged, nulls included.
     */
    public static VirtualRouterInterfaceInventory valueOf(VirtualRouterInterfaceVO vo) {
        VirtualRouterInterfaceInventory inventory = new VirtualRouterInterfaceInventory();
        inventory.setUuid(vo.getUuid());
        inventory.setDataCenterUuid(vo.getDataCenterUuid());
        inventory.setRouterInterfaceId(vo.getRouterInterfaceId());
        inventory.setVirtualRouterUuid(vo.getVirtualRouterUuid());
        inventory.setAccessPointUuid(vo.getAccessPointUuid());
        inventory.setRole(vo.getRole());
        inventory.setSpec(vo.getSpec());
        inventory.setvRouterType(vo.getvRouterType().name());
        inventory.setName(vo.getName());
        inventory.setDescription(vo.getDescription());
        inventory.setStatus(vo.getStatus());
        inventory.setOppositeInterfaceUuid(vo.getOppositeInterfaceUuid());
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLastOpDate(vo.getLastOpDate());

        return inventory;
    }

    /**
     * Applies the single-entity valueOf to each element. The result follows the collection's
     * iteration order, an empty collection gives an empty list, and a null collection throws
     * NullPointerException.
     */
    public static List<VirtualRouterInterfaceInventory> valueOf(Collection<VirtualRouterInterfaceVO> vos) {
        List<VirtualRouterInterfaceInventory> inventories = new ArrayList<>();
        for (VirtualRouterInterfaceVO vo : vos) {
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

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getRouterInterfaceId() {
        return routerInterfaceId;
    }

    public void setRouterInterfaceId(String routerInterfaceId) {
        this.routerInterfaceId = routerInterfaceId;
    }

    public String getVirtualRouterUuid() {
        return virtualRouterUuid;
    }

    public void setVirtualRouterUuid(String virtualRouterUuid) {
        this.virtualRouterUuid = virtualRouterUuid;
    }

    public String getAccessPointUuid() {
        return accessPointUuid;
    }

    public void setAccessPointUuid(String accessPointUuid) {
        this.accessPointUuid = accessPointUuid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the text stored by valueOf. Nothing here converts it back to a VRouterType.
     */
    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }

    public String getOppositeInterfaceUuid() {
        return oppositeInterfaceUuid;
    }

    public void setOppositeInterfaceUuid(String oppositeInterfaceUuid) {
        this.oppositeInterfaceUuid = oppositeInterfaceUuid;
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
     * Stores the given Timestamp reference as it is, so later changes to that object also show up
     * in this inventory.
     */
    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
