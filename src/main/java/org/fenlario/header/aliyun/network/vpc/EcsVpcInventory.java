/*
 * Serializable read view of a VPC row, built by valueOf from an EcsVpcVO. Every field of the
 * entity, plus the uuid from ResourceVO, is copied one to one with no conversion. The annotations
 * name EcsVpcVO as the mapped entity, so adding a column to the entity needs a matching field,
 * accessor pair and copy line here. Once built, the view is independent of the entity except for
 * the Timestamp objects, which both share.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.io.Serializable;
import java.sql.Timestamp;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = EcsVpcVO.class)
@PythonClassInventory
public class EcsVpcInventory implements Serializable {
    private String uuid;
    private String ecsVpcId;
    private String dataCenterUuid;
    private String status;
    private String name;
    private String deleted;
    private String cidrBlock;
    private String vRouterId;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * A null vo throws NullPointerException on the first getter call. Null fields inside the vo
     * are copied as null.
     */
    public static EcsVpcInventory valueOf(EcsVpcVO vo) {
        EcsVpcInventory inventory = new EcsVpcInventory();
        // getUuid is inherited by EcsVpcVO from ResourceVO.
        inventory.setUuid(vo.getUuid());
        inventory.setEcsVpcId(vo.getEcsVpcId());
        inventory.setDataCenterUuid(vo.getDataCenterUuid());
        inventory.setStatus(vo.getStatus());
        inventory.setName(vo.getName());
        // deleted is a String in both classes and is copied as text, with no translation.
        inventory.setDeleted(vo.getDeleted());
        inventory.setCidrBlock(vo.getCidrBlock());
        // The lowercase-v accessors on both sides keep the JavaBeans property name vRouterId.
        inventory.setvRouterId(vo.getvRouterId());
        inventory.setDescription(vo.getDescription());
        // Timestamps are copied by reference. java.sql.Timestamp is mutable, so changing one here
        // also changes the entity's.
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

    public String getEcsVpcId() {
        return ecsVpcId;
    }

    public void setEcsVpcId(String ecsVpcId) {
        this.ecsVpcId = ecsVpcId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getCidrBlock() {
        return cidrBlock;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
    }

    /**
     * Named getvRouterId so the bean property matches the field vRouterId. A getVRouterId getter
     * would give VRouterId.
     */
    public String getvRouterId() {
        return vRouterId;
    }

    public void setvRouterId(String vRouterId) {
        this.vRouterId = vRouterId;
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
