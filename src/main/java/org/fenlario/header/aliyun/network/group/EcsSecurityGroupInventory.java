/*
 * Serializable snapshot of an EcsSecurityGroupVO row, built by valueOf copying each field one to
 * one, including both Timestamp dates. The Inventory annotation maps it to EcsSecurityGroupVO. It
 * is the element type of APIQueryEcsSecurityGroupFromLocalReply's list and of the inventories
 * passed to afterSyncEcsSecurityGroup.
 */
package org.fenlario.header.aliyun.network.group;

import java.io.Serializable;
import java.sql.Timestamp;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = EcsSecurityGroupVO.class)
@PythonClassInventory
public class EcsSecurityGroupInventory implements Serializable {
    private String uuid;
    private String securityGroupId;
    private String ecsVpcUuid;
    private String name;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * A null vo throws NullPointerException on the first getter. Every column is copied
     * explicitly, so a field added to EcsSecurityGroupVO needs a matching field, accessors and a
     * line here, or its value never reaches the inventory.
     */
    public static EcsSecurityGroupInventory valueOf(EcsSecurityGroupVO vo) {
        EcsSecurityGroupInventory inventory = new EcsSecurityGroupInventory();
        inventory.setUuid(vo.getUuid());
        inventory.setSecurityGroupId(vo.getSecurityGroupId());
        inventory.setEcsVpcUuid(vo.getEcsVpcUuid());
        inventory.setName(vo.getName());
        inventory.setDescription(vo.getDescription());
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLastOpDate(vo.getLastOpDate());
        return inventory;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSecurityGroupId() {
        return securityGroupId;
    }

    public void setSecurityGroupId(String securityGroupId) {
        this.securityGroupId = securityGroupId;
    }

    public String getEcsVpcUuid() {
        return ecsVpcUuid;
    }

    public void setEcsVpcUuid(String ecsVpcUuid) {
        this.ecsVpcUuid = ecsVpcUuid;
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
