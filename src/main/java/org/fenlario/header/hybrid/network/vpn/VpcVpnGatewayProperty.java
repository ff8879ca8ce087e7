/*
 * Carries one VPN gateway as read from the remote side and can be compared with stored
 * VpcVpnGatewayVO rows by gateway id, mirroring VpcVpnGatewayVO.equals in the other direction. Its
 * ids and times differ in type and name from the VO: vSwitchId against vSwitchUuid, and Long
 * createTime and endTime against Timestamp columns.
 */
package org.fenlario.header.hybrid.network.vpn;

public class VpcVpnGatewayProperty {
    /**
     * This is the only field equals reads. It must be non-null when compared with a
     * VpcVpnGatewayVO, or equals throws NullPointerException.
     */
    private String gatewayId;
    private String vSwitchId;
    private String name;
    private String description;
    private String publicIp;
    private String spec;
    private String status;
    private String businessStatus;
    private Long createTime;
    private Long endTime;

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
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

    public String getPublicIp() {
        return publicIp;
    }

    public void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Matches a VpcVpnGatewayVO with the same gateway id, so CollectionUtils.subtract can compare
     * the remote list with the stored rows.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VpcVpnGatewayVO) {
            // For example, a property with gatewayId "g1" equals any VO whose getGatewayId() is
            // "g1", whatever its status, spec or publicIp.
            return gatewayId.equals(((VpcVpnGatewayVO) obj).getGatewayId());
        }
        // Other objects fall to Object.equals, so two properties match only when they are the same
        // instance; hashCode is not overridden.
        return super.equals(obj);
    }
}
