/*
 * Reply that carries a VPN connection's configuration: the IKE and IPsec settings plus the local
 * and remote endpoint IPs and CIDRs. It has only stored fields with plain getters and setters, and
 * each field is null until set.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.ProcessAliyunReply;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;

public class DownloadConnectionConfigReply extends ProcessAliyunReply {
    /**
     * These fields are named ikeConf and ipSecConf, unlike ikeConfig and ipsecConfig on the create
     * and update messages.
     */
    private VpcVpnIkeConfigStruct ikeConf;
    private VpcVpnIpSecConfigStruct ipSecConf;
    /**
     * Endpoint addresses are kept as plain strings with no format check.
     */
    private String localIp;
    private String remoteIp;
    private String localCidr;
    private String remoteCidr;

    public VpcVpnIkeConfigStruct getIkeConf() {
        return ikeConf;
    }

    public void setIkeConf(VpcVpnIkeConfigStruct ikeConf) {
        this.ikeConf = ikeConf;
    }

    public VpcVpnIpSecConfigStruct getIpSecConf() {
        return ipSecConf;
    }

    public void setIpSecConf(VpcVpnIpSecConfigStruct ipSecConf) {
        this.ipSecConf = ipSecConf;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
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
}
