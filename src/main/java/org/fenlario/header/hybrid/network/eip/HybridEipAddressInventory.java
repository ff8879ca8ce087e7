/*
 * Holds the API-facing copy of a stored EIP record. valueOf copies every persisted column of
 * HybridEipAddressVO into a new object, one record at a time or over a collection. The copy
 * constructor duplicates another inventory field by field. Query replies and sync events carry
 * lists of these objects. The object holds plain data only: the getters and setters do no checks,
 * and every field may be null.
 */
package org.fenlario.header.hybrid.network.eip;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.hybrid.core.HybridType;

/**
 * Ties this inventory to HybridEipAddressVO as its mapped entity class. Any field added here
 * should also be added to the VO and to both valueOf and the copy constructor.
 */
@Inventory(mappingVOClass = HybridEipAddressVO.class)
@PythonClassInventory
public class HybridEipAddressInventory implements Serializable {
    private String uuid;
    private String eipId;
    /**
     * Kept as a String, matching the VO column. The samples store the number as text, for example
     * "2".
     */
    private String bandWidth;
    private String dataCenterUuid;
    private String allocateResourceUuid;
    /**
     * A free String rather than an enum, so any value or null passes through unchanged.
     */
    private String allocateResourceType;
    private HybridEipStatus status;
    private String eipAddress;
    private HybridType eipType;
    private String name;
    private String chargeType;

    private String description;

    private Timestamp allocateTime;

    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * The no-argument constructor leaves every field null; the samples and valueOf then fill
     * fields through setters.
     */
    public HybridEipAddressInventory() {
    }

    /**
     * Copies all fifteen fields by reference. The Timestamp objects are shared with the source, so
     * changing one with setTime changes both inventories. A null argument throws
     * NullPointerException.
     */
    public HybridEipAddressInventory(HybridEipAddressInventory other) {
        this.uuid = other.getUuid();
        this.eipId = other.getEipId();
        this.bandWidth = other.getBandWidth();
        this.dataCenterUuid = other.getDataCenterUuid();
        this.eipAddress = other.getEipAddress();
        this.allocateResourceUuid = other.getAllocateResourceUuid();
        this.status = other.getStatus();
        this.eipType = other.getEipType();
        this.name = other.getName();
        this.chargeType = other.getChargeType();
        this.description = other.getDescription();
        this.allocateResourceType = other.getAllocateResourceType();
        this.allocateTime = other.getAllocateTime();
        this.createDate = other.getCreateDate();
        this.lastOpDate = other.getLastOpDate();
    }

    /**
     * Copies all fifteen persisted fields from the entity one to one. No field is converted or
     * defaulted, so nulls in the VO stay null here. A null vo throws NullPointerException.
     */
    public static HybridEipAddressInventory valueOf(HybridEipAddressVO vo) {
        HybridEipAddressInventory inventory = new HybridEipAddressInventory();
        inventory.setUuid(vo.getUuid());
        inventory.setBandWidth(vo.getBandWidth());
        inventory.setEipId(vo.getEipId());
        inventory.setEipAddress(vo.getEipAddress());
        inventory.setDataCenterUuid(vo.getDataCenterUuid());
        inventory.setAllocateResourceUuid(vo.getAllocateResourceUuid());
        inventory.setStatus(vo.getStatus());
        inventory.setEipType(vo.getEipType());
        inventory.setName(vo.getName());
        inventory.setDescription(vo.getDescription());
        inventory.setChargeType(vo.getChargeType());
        inventory.setAllocateTime(vo.getAllocateTime());
        inventory.setAllocateResourceType(vo.getAllocateResourceType());
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLastOpDate(vo.getLastOpDate());
        return inventory;
    }

    /**
     * Converts each entity through the single-record valueOf, in the collection's iteration order.
     * An empty collection gives an empty list, and a null collection throws NullPointerException.
     * The returned ArrayList is new and can be changed.
     */
    public static List<HybridEipAddressInventory> valueOf(Collection<HybridEipAddressVO> vos) {
        List<HybridEipAddressInventory> invs = new ArrayList<HybridEipAddressInventory>();
        for (HybridEipAddressVO vo : vos) {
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


    public String getEipId() {
        return eipId;
    }

    public void setEipId(String eipId) {
        this.eipId = eipId;
    }

    public String getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(String bandWidth) {
        this.bandWidth = bandWidth;
    }

    public String getAllocateResourceUuid() {
        return allocateResourceUuid;
    }

    public void setAllocateResourceUuid(String allocateResourceUuid) {
        this.allocateResourceUuid = allocateResourceUuid;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public HybridEipStatus getStatus() {
        return status;
    }

    public void setStatus(HybridEipStatus status) {
        this.status = status;
    }

    public HybridType getEipType() {
        return eipType;
    }

    public void setEipType(HybridType eipType) {
        this.eipType = eipType;
    }

    public String getAllocateResourceType() {
        return allocateResourceType;
    }

    public void setAllocateResourceType(String allocateResourceType) {
        this.allocateResourceType = allocateResourceType;
    }

    public String getEipAddress() {
        return eipAddress;
    }

    public void setEipAddress(String eipAddress) {
        this.eipAddress = eipAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public Timestamp getAllocateTime() {
        return allocateTime;
    }

    public void setAllocateTime(Timestamp allocateTime) {
        this.allocateTime = allocateTime;
    }
}
