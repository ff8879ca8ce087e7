/*
 * Holds one elastic IP's attributes as plain strings: its eipId and address, status, bandwidth,
 * charge type, the instance it is bound to with that instance's type, and two time values. equals
 * lets a property be matched to a HybridEipAddressVO by eipId, so a collection of these properties
 * can be compared with stored rows. Nothing here parses bandwidth or the times.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;

public class AliyunEipProperty {
    private String eipId;
    private String ip;
    private String status;
    private String bandWidth;
    private String chargeType;
    private String instanceId;
    private String instanceType;
    private String allocationTime;
    private String createTime;

    public String getEipId() {
        return eipId;
    }

    public void setEipId(String eipId) {
        this.eipId = eipId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(String bandWidth) {
        this.bandWidth = bandWidth;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(String instanceType) {
        this.instanceType = instanceType;
    }

    public String getAllocationTime() {
        return allocationTime;
    }

    public void setAllocationTime(String allocationTime) {
        this.allocationTime = allocationTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A HybridEipAddressVO with the same eipId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        // Only eipId is compared, so a changed ip or status still counts as equal; eipId must be
        // non-null here, or a NullPointerException is thrown.
        if (obj instanceof HybridEipAddressVO) {
            return eipId.equals(((HybridEipAddressVO) obj).getEipId());
        } else {
            // Other arguments use Object identity, so two properties with the same eipId are not
            // equal to each other.
            return super.equals(obj);
        }
    }
}
