/*
 * Carries the fields for creating a VPN connection through the Aliyun client message path: the
 * user and VPN gateway IDs, a name, local and remote CIDRs, an activation flag and the IKE and
 * IPsec settings. It only stores values, and its getters and setters do no checks or conversion.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;

/**
 * The annotation links this message to APICreateVpcVpnConnectionRemoteMsg as its API class for
 * timeout handling.
 */
@ApiTimeout(apiClasses = {APICreateVpcVpnConnectionRemoteMsg.class})
public class CreateVpnConnectionMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String userGatewayId;
    private String name;
    private String vpnGatewayId;
    private String localCidr;
    private String remoteCidr;
    // Boxed Boolean, so it stays null when never set, unlike the primitive flag in
    // UpdateVpnConnectionMsg, which defaults to false.
    private Boolean active;
    // The IKE and IPsec structs are held by reference, and the setters store the given object as
    // is.
    private VpcVpnIkeConfigStruct ikeConfig;
    private VpcVpnIpSecConfigStruct ipsecConfig;

    public String getUserGatewayId() {
        return userGatewayId;
    }

    public void setUserGatewayId(String userGatewayId) {
        this.userGatewayId = userGatewayId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVpnGatewayId() {
        return vpnGatewayId;
    }

    public void setVpnGatewayId(String vpnGatewayId) {
        this.vpnGatewayId = vpnGatewayId;
    }

    public String getLocalCidr() {
        return localCidr;
    }

    public void setLocalCidr(String localCidr) {
        this.localCidr = localCidr;
    }

    public String getRemoteCidr() {
        return remoteCidr;
    }

    public void setRemoteCidr(String remoteCidr) {
        this.remoteCidr = remoteCidr;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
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
}
