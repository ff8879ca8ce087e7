/*
 * Carries one VPN connection as read from the remote side, with nested IKE and IPsec structs, and
 * can be compared directly with stored VpcVpnConnectionVO rows. equals here and in
 * VpcVpnConnectionVO both compare connectionId, so the match works in either direction.
 */
package org.fenlario.header.hybrid.network.vpn;

public class VpcVpnConnectionProperty {
    /**
     * This is the only field equals reads. It must be non-null whenever this object is compared
     * with a VpcVpnConnectionVO, or equals throws NullPointerException.
     */
    private String connectionId;
    private String name;
    private String description;
    private String vpnGatewayId;
    private String userGatewayId;
    private String localSubnet;
    private String remoteSubnet;
    /**
     * A plain Long, unlike the VO's Timestamp createDate; no conversion between the two happens in
     * this class.
     */
    private Long createTime;
    private VpcVpnIkeConfigStruct ikeConfig;
    private VpcVpnIpSecConfigStruct ipsecConfig;

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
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

    public String getVpnGatewayId() {
        return vpnGatewayId;
    }

    public void setVpnGatewayId(String vpnGatewayId) {
        this.vpnGatewayId = vpnGatewayId;
    }

    public String getUserGatewayId() {
        return userGatewayId;
    }

    public void setUserGatewayId(String userGatewayId) {
        this.userGatewayId = userGatewayId;
    }

    public String getLocalSubnet() {
        return localSubnet;
    }

    public void setLocalSubnet(String localSubnet) {
        this.localSubnet = localSubnet;
    }

    public String getRemoteSubnet() {
        return remoteSubnet;
    }

    public void setRemoteSubnet(String remoteSubnet) {
        this.remoteSubnet = remoteSubnet;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public VpcVpnIkeConfigStruct getIkeConfig() {
        return ikeConfig;
    }

    public void setIkeConfig(VpcVpnIkeConfigStruct ikeConfig) {
        this.ikeConfig = ikeConfig;
    }

    public VpcVpnIpSecConfigStruct getIpsecConfig() {
        return ipsecConfig;
    }

    public void setIpsecConfig(VpcVpnIpSecConfigStruct ipsecConfig) {
        this.ipsecConfig = ipsecConfig;
    }

    /**
     * Matches a VpcVpnConnectionVO with the same connection id, so CollectionUtils.subtract can
     * compare the remote list with the stored rows.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VpcVpnConnectionVO) {
            // For example, a property with connectionId "c1" equals a VO whose getConnectionId()
            // is "c1", whatever its name, subnets or other fields hold.
            return connectionId.equals(((VpcVpnConnectionVO) obj).getConnectionId());
        }
        // Any other object, including another VpcVpnConnectionProperty, falls to Object.equals, so
        // two properties match only if they are the same instance; hashCode is not overridden.
        return super.equals(obj);
    }
}
