/*
 * Carries the changes for an existing VPN connection, identified by connectionId: a name, local
 * and remote CIDRs, an active flag and the IKE and IPsec settings. Fields are only stored, and the
 * getters and setters add no checks.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;

/**
 * The annotation ties this message to APIUpdateVpcVpnConnectionRemoteMsg as its API class.
 */
@ApiTimeout(apiClasses = {APIUpdateVpcVpnConnectionRemoteMsg.class})
public class UpdateVpnConnectionMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String connectionId;
    private String name;
    private String localCidr;
    private String remoteCidr;
    // Primitive flag defaulting to false, so a message built without setActive(true) carries
    // false; there is no unset state like the null of the create message's Boolean.
    private boolean active = false;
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

    // The accessor is isActive here, not getActive as on CreateVpnConnectionMsg.
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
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
