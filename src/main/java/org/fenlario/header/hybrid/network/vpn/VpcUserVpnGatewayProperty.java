/*
 * Gateway data as listed from the remote side, before it is stored as a VpcUserVpnGatewayVO. Its
 * equals and the VO's equals each recognise the other type by gatewayId, which lets a remote list
 * and a list of stored rows be compared element by element.
 */
package org.fenlario.header.hybrid.network.vpn;

public class VpcUserVpnGatewayProperty {
    private String gatewayId;
    private String name;
    private String description;
    private String ip;
    /**
     * A Long rather than a long, so it can be null when no time is given.
     */
    private Long createTime;

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Matches a VpcUserVpnGatewayVO with the same gateway id, so CollectionUtils.subtract can
     * compare the remote list with the stored rows.
     */
    @Override
    public boolean equals(Object obj) {
        // gatewayId must be set here, since equals is called on it directly; a null one throws
        // NullPointerException.
        if (obj instanceof VpcUserVpnGatewayVO) {
            return gatewayId.equals(((VpcUserVpnGatewayVO) obj).getGatewayId());
        }
        return super.equals(obj);
    }
}
