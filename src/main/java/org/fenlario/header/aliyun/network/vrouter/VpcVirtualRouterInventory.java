/*
 * Builds a copy of a VpcVirtualRouterVO row, linked to it by @Inventory and marked
 * @PythonClassInventory and Serializable. The single valueOf copies all seven fields straight
 * across with no conversion, and the collection valueOf applies it to each entity in iteration
 * order, returning a new ArrayList.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VpcVirtualRouterVO.class)
@PythonClassInventory
public class VpcVirtualRouterInventory implements Serializable {
    private String uuid;
    /**
     * Same vrId that VpcVirtualRouterVO.equals uses to match an AliyunVirtualRouterProperty.
     */
    private String vrId;
    private String vpcUuid;
    private String name;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Every field is copied unchanged, so a null name or description stays null; no toString is
     * called, so only a null vo itself throws NullPointerException.
     */
    public static VpcVirtualRouterInventory valueOf(VpcVirtualRouterVO vo) {
        VpcVirtualRouterInventory inventory = new VpcVirtualRouterInventory();
        inventory.setUuid(vo.getUuid());
        inventory.setVrId(vo.getVrId());
        inventory.setVpcUuid(vo.getVpcUuid());
        inventory.setName(vo.getName());
        inventory.setDescription(vo.getDescription());
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLastOpDate(vo.getLastOpDate());
        return inventory;
    }

    /**
     * An empty collection gives an empty list; a null collection throws NullPointerException at
     * the loop.
     */
    public static List<VpcVirtualRouterInventory> valueOf(Collection<VpcVirtualRouterVO> vos) {
        List<VpcVirtualRouterInventory> inventories = new ArrayList<>();
        for (VpcVirtualRouterVO vo : vos) {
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

    public String getVrId() {
        return vrId;
    }

    public void setVrId(String vrId) {
        this.vrId = vrId;
    }

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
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
}
