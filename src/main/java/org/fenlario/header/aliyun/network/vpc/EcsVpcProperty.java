/*
 * Plain holder for a VPC as reported remotely, matched against stored EcsVpcVO rows by ecsVpcId.
 * The equals override pairs with the one in EcsVpcVO: each treats the other type as equal when the
 * ids match. creationTime is held as a String, unlike the entity's Timestamp createDate, so it
 * must be converted before it is stored.
 */
package org.fenlario.header.aliyun.network.vpc;

public class EcsVpcProperty {
    private String ecsVpcId;
    private String vpcName;
    private String cidrBlock;
    private String status;
    private String vRouterId;
    private String description;
    /**
     * Raw text time, not a Timestamp, so it can't be assigned to EcsVpcVO.setCreateDate directly.
     */
    private String creationTime;

    public String getEcsVpcId() {
        return ecsVpcId;
    }

    public void setEcsVpcId(String ecsVpcId) {
        this.ecsVpcId = ecsVpcId;
    }

    public String getVpcName() {
        return vpcName;
    }

    public void setVpcName(String vpcName) {
        this.vpcName = vpcName;
    }

    public String getCidrBlock() {
        return cidrBlock;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * An EcsVpcVO with the same ecsVpcId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EcsVpcVO) {
            // Only the ids are compared: ecsVpcId vpc-1 here equals an EcsVpcVO with vpc-1
            // whatever its name or status. ecsVpcId must be non-null, since it is dereferenced.
            return ecsVpcId.equals(((EcsVpcVO) obj).getEcsVpcId());
        } else {
            // This class extends Object, so this is identity. Two EcsVpcProperty instances with
            // the same id are equal only if they are the same object.
            return super.equals(obj);
        }
    }
}
