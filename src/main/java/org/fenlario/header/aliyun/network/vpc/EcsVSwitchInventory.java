/*
 * Serializable read view of a switch row, built from EcsVSwitchVO through the static valueOf
 * methods. The single-row valueOf copies every field, including the uuid from ResourceVO. The
 * collection form applies the single-row form to each element in iteration order. The annotations
 * name EcsVSwitchVO as the entity this view maps to, so the field set is expected to mirror that
 * entity's columns.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = EcsVSwitchVO.class)
@PythonClassInventory
public class EcsVSwitchInventory implements Serializable {
    private String uuid;
    private String vSwitchId;
    private String status;
    private String cidrBlock;
    private String description;
    private String name;
    private String identityZoneUuid;
    private Integer availableIpAddressCount;
    private String ecsVpcUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies field by field with no conversion. A null vo throws NullPointerException on the first
     * getter call.
     */
    public static EcsVSwitchInventory valueOf(EcsVSwitchVO vo) {
        EcsVSwitchInventory inventory = new EcsVSwitchInventory();
        // The uuid comes from the ResourceVO base class through vo.getUuid().
        inventory.setUuid(vo.getUuid());
        inventory.setvSwitchId(vo.getvSwitchId());
        inventory.setStatus(vo.getStatus());
        inventory.setCidrBlock(vo.getCidrBlock());
        inventory.setDescription(vo.getDescription());
        inventory.setName(vo.getName());
        inventory.setIdentityZoneUuid(vo.getIdentityZoneUuid());
        // Copied as an Integer with no unboxing, so a null count in the row stays null here rather
        // than failing.
        inventory.setAvailableIpAddressCount(vo.getAvailableIpAddressCount());
        inventory.setEcsVpcUuid(vo.getEcsVpcUuid());
        // The Timestamp objects are shared with the VO, not cloned. java.sql.Timestamp is mutable,
        // so calling setTime on one changes both.
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLastOpDate(vo.getLastOpDate());
        return inventory;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order. An empty collection gives an
     * empty list, and a null collection throws NullPointerException from the loop.
     */
    public static List<EcsVSwitchInventory> valueOf(Collection<EcsVSwitchVO> vos) {
        List<EcsVSwitchInventory> inventories = new ArrayList<>();
        for (EcsVSwitchVO vo : vos) {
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

    /**
     * The lowercase-v accessor names keep the JavaBeans property name as vSwitchId, matching the
     * field and the VO.
     */
    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCidrBlock() {
        return cidrBlock;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityZoneUuid() {
        return identityZoneUuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }

    public Integer getAvailableIpAddressCount() {
        return availableIpAddressCount;
    }

    public void setAvailableIpAddressCount(Integer availableIpAddressCount) {
        this.availableIpAddressCount = availableIpAddressCount;
    }

    public String getEcsVpcUuid() {
        return ecsVpcUuid;
    }

    public void setEcsVpcUuid(String ecsVpcUuid) {
        this.ecsVpcUuid = ecsVpcUuid;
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
}
