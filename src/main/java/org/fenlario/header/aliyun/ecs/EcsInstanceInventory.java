/*
 * Flat view of one ECS instance row, built from EcsInstanceVO by valueOf and returned by
 * APICreateEcsInstanceFromEcsImageEvent. valueOf copies each VO field across and turns the status
 * and charge type into strings with toString. The collection form maps each VO in iteration order
 * into a new ArrayList. Plain accessors allow an inventory to be built or edited by hand.
 * localVmInstanceUuid, ecsStatus and publicIpAddress have no setter, so only valueOf fills them.
 */
package org.fenlario.header.aliyun.ecs;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EcsInstanceInventory {
    /**
     * This is the local uuid of the row, the one the delete, update and VNC requests take, kept
     * apart from ecsInstanceId.
     */
    private String uuid;
    private String localVmInstanceUuid;
    private String ecsInstanceId;
    private String name;
    /**
     * Copied from the VO exactly as the row holds it.
     */
    private String ecsInstanceRootPassword;
    /**
     * cpuCores, memorySize, ecsBandWidth and ecsRootVolumeSize are primitive longs. If the VO
     * getters return boxed values, a null there throws NullPointerException inside valueOf. An
     * inventory built by hand reads 0 for any of them left unset.
     */
    private long cpuCores;
    private long memorySize;
    private String ecsInstanceType;
    /**
     * Text of the status, for example RUNNING when the VO holds EcsStatus.RUNNING, or null when
     * the VO has none.
     */
    private String ecsStatus;
    private long ecsBandWidth;
    private String ecsRootVolumeId;
    private String ecsRootVolumeCategory;
    private long ecsRootVolumeSize;
    private String privateIpAddress;
    /**
     * There is no accessor for this field, so it is set only through valueOf.
     */
    private String publicIpAddress;
    private String ecsVSwitchUuid;
    private String ecsImageUuid;
    private String ecsSecurityGroupUuid;
    private String identityZoneUuid;
    private String description;
    /**
     * The display value of AliyunChargeType, e.g. "PostPaid".
     */
    private String chargeType;
    private Timestamp expireDate;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLocalVmInstanceUuid() {
        return localVmInstanceUuid;
    }

    public String getEcsInstanceId() {
        return ecsInstanceId;
    }

    public void setEcsInstanceId(String ecsInstanceId) {
        this.ecsInstanceId = ecsInstanceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEcsInstanceRootPassword() {
        return ecsInstanceRootPassword;
    }

    public void setEcsInstanceRootPassword(String ecsInstanceRootPassword) {
        this.ecsInstanceRootPassword = ecsInstanceRootPassword;
    }

    public long getCpuCores() {
        return cpuCores;
    }

    public void setCpuCores(long cpuCores) {
        this.cpuCores = cpuCores;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public String getEcsInstanceType() {
        return ecsInstanceType;
    }

    public void setEcsInstanceType(String ecsInstanceType) {
        this.ecsInstanceType = ecsInstanceType;
    }

    public long getEcsBandWidth() {
        return ecsBandWidth;
    }

    public void setEcsBandWidth(long ecsBandWidth) {
        this.ecsBandWidth = ecsBandWidth;
    }

    public String getEcsRootVolumeId() {
        return ecsRootVolumeId;
    }

    public void setEcsRootVolumeId(String ecsRootVolumeId) {
        this.ecsRootVolumeId = ecsRootVolumeId;
    }

    public String getEcsRootVolumeCategory() {
        return ecsRootVolumeCategory;
    }

    public void setEcsRootVolumeCategory(String ecsRootVolumeCategory) {
        this.ecsRootVolumeCategory = ecsRootVolumeCategory;
    }

    public long getEcsRootVolumeSize() {
        return ecsRootVolumeSize;
    }

    public void setEcsRootVolumeSize(long ecsRootVolumeSize) {
        this.ecsRootVolumeSize = ecsRootVolumeSize;
    }

    public String getPrivateIpAddress() {
        return privateIpAddress;
    }

    public void setPrivateIpAddress(String privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }

    public String getEcsVSwitchUuid() {
        return ecsVSwitchUuid;
    }

    public void setEcsVSwitchUuid(String ecsVSwitchUuid) {
        this.ecsVSwitchUuid = ecsVSwitchUuid;
    }

    public String getEcsImageUuid() {
        return ecsImageUuid;
    }

    public void setEcsImageUuid(String ecsImageUuid) {
        this.ecsImageUuid = ecsImageUuid;
    }

    public String getEcsSecurityGroupUuid() {
        return ecsSecurityGroupUuid;
    }

    public void setEcsSecurityGroupUuid(String ecsSecurityGroupUuid) {
        this.ecsSecurityGroupUuid = ecsSecurityGroupUuid;
    }

    public String getIdentityZoneUuid() {
        return identityZoneUuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public Timestamp getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Timestamp expireDate) {
        this.expireDate = expireDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    /**
     * Reads every VO getter once, in field order. It keeps no reference to the VO itself.
     */
    public static EcsInstanceInventory valueOf(EcsInstanceVO vo) {
        EcsInstanceInventory inv = new EcsInstanceInventory();
        inv.uuid = vo.getUuid();
        inv.localVmInstanceUuid = vo.getLocalVmInstanceUuid();
        inv.ecsInstanceId = vo.getEcsInstanceId();
        inv.name = vo.getName();
        inv.ecsInstanceRootPassword = vo.getEcsInstanceRootPassword();
        inv.cpuCores = vo.getCpuCores();
        inv.memorySize = vo.getMemorySize();
        inv.ecsInstanceType = vo.getEcsInstanceType();
        // The ternary keeps a null status as null, since calling toString on null would throw.
        // With an EcsStatus value, toString gives the constant name: STOPPED gives "STOPPED" and
        // DeletionFinished gives "DeletionFinished".
        inv.ecsStatus = vo.getEcsStatus() == null ? null : vo.getEcsStatus().toString();
        inv.ecsBandWidth = vo.getEcsBandWidth();
        inv.ecsRootVolumeId = vo.getEcsRootVolumeId();
        inv.ecsRootVolumeCategory = vo.getEcsRootVolumeCategory();
        inv.ecsRootVolumeSize = vo.getEcsRootVolumeSize();
        inv.privateIpAddress = vo.getPrivateIpAddress();
        inv.publicIpAddress = vo.getPublicIpAddress();
        inv.ecsVSwitchUuid = vo.getEcsVSwitchUuid();
        inv.ecsImageUuid = vo.getEcsImageUuid();
        inv.ecsSecurityGroupUuid = vo.getEcsSecurityGroupUuid();
        inv.identityZoneUuid = vo.getIdentityZoneUuid();
        inv.description = vo.getDescription();
        // The same null guard is applied to the charge type.
        inv.chargeType = vo.getChargeType() == null ? null : vo.getChargeType().toString();
        inv.expireDate = vo.getExpireDate();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Builds a new list in the collection's iteration order, so the list has the same size and
     * order as the input. An empty collection gives an empty list. A null collection throws
     * NullPointerException at the loop, and a null element throws inside the single-VO valueOf.
     */
    public static List<EcsInstanceInventory> valueOf(Collection<EcsInstanceVO> vos) {
        List<EcsInstanceInventory> invs = new ArrayList<EcsInstanceInventory>();
        for (EcsInstanceVO vo : vos) {
            invs.add(EcsInstanceInventory.valueOf(vo));
        }
        return invs;
    }
}
