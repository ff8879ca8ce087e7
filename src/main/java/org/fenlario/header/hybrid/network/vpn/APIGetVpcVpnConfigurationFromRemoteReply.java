/*
 * Reply that carries a VPN connection's configuration: structured IKE and IPsec settings, the
 * local and remote addresses and CIDRs, and a raw config string. Each field is set on its own by
 * the code that builds the reply; the class itself derives nothing.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * fieldsTo names only ikeConf and ipSecConf; the address, CIDR and config fields are not in that
 * list.
 */
@RestResponse(
        fieldsTo = {"ikeConf","ipSecConf"}
)
public class APIGetVpcVpnConfigurationFromRemoteReply extends APIReply {
    // Structured IKE settings; null until setIkeConf is called.
    private VpcVpnIkeConfigStruct ikeConf;
    private VpcVpnIpSecConfigStruct ipSecConf;
    // The four address fields are plain strings, and no format check is made here.
    private String localIp;
    private String remoteIp;
    private String localCidr;
    private String remoteCidr;
    /**
     * The whole configuration as the remote side returns it.
     */
    private String config;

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

    public void setConfig(String config) {
        this.config = config;
    }

    // Sample reply whose IKE and IPsec structs are newly built with their constructors' defaults
    // and whose address fields are filled with sample values; config is left null.
    public static APIGetVpcVpnConfigurationFromRemoteReply __example__() {
        APIGetVpcVpnConfigurationFromRemoteReply event = new APIGetVpcVpnConfigurationFromRemoteReply();
        event.setIkeConf(new VpcVpnIkeConfigStruct());
        event.setIpSecConf(new VpcVpnIpSecConfigStruct());
        event.setLocalIp("192.168.1.3");
        event.setLocalCidr("192.168.0.2");
        event.setRemoteCidr("203.0.113.151");
        event.setRemoteIp("\"203.0.113.1");

        return event;
    }
}
