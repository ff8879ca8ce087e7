/*
 * Requests an update of one VPN connection through a PUT action at
 * /hybrid/vpn-connection/{uuid}/actions, answered by APIUpdateVpcVpnConnectionRemoteEvent. It
 * implements VpnConnectionMessage by returning its own uuid as the connection uuid. Only uuid and
 * name are required. The CIDRs, the active flag and both config uuids are optional and may stay
 * null.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/vpn-connection/{uuid}/actions",
        isAction = true,
        method = HttpMethod.PUT,
        responseClass = APIUpdateVpcVpnConnectionRemoteEvent.class
)
public class APIUpdateVpcVpnConnectionRemoteMsg extends APIMessage implements AliyunNetworkMessage, VpnConnectionMessage{
    /**
     * Target connection, checked against VpcVpnConnectionVO with checkAccount set. The same value
     * is returned by getVpnConnectionUuid.
     */
    @APIParam(resourceType = VpcVpnConnectionVO.class, checkAccount = true)
    private String uuid;
    /**
     * Required, at most 64 characters, and an empty string is not accepted.
     */
    @APIParam(maxLength = 64, emptyString = false)
    private String name;
    /**
     * Optional CIDRs stay null when the caller leaves them out.
     */
    @APIParam(required = false)
    private String localCidr;
    @APIParam(required = false)
    private String remoteCidr;
    /**
     * A boxed Boolean, so null can mean that no value was sent.
     */
    @APIParam(required = false)
    private Boolean active;
    @APIParam(resourceType = VpcVpnIkeConfigVO.class, checkAccount = true, required = false)
    private String ikeConfUuid;
    @APIParam(resourceType = VpcVpnIpSecConfigVO.class, checkAccount = true, required = false)
    private String ipsecConfUuid;

    /**
     * Exposes the message's uuid under the name the VpnConnectionMessage interface expects.
     */
    @Override
    public String getVpnConnectionUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    /**
     * Unboxes active, so it throws NullPointerException when active is null. getActive returns the
     * null instead.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * setActive(true) with a literal resolves to this primitive overload, because Java prefers an
     * exact primitive match over boxing.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getIkeConfUuid() {
        return ikeConfUuid;
    }

    public void setIkeConfUuid(String ikeConfUuid) {
        this.ikeConfUuid = ikeConfUuid;
    }

    public String getIpsecConfUuid() {
        return ipsecConfUuid;
    }

    public void setIpsecConfUuid(String ipsecConfUuid) {
        this.ipsecConfUuid = ipsecConfUuid;
    }

    /**
     * Builds a sample with sample local and remote addresses, active set to true, and fresh uuids.
     * The IKE config setter runs twice, so the IPsec config uuid stays null.
     */
    public static APIUpdateVpcVpnConnectionRemoteMsg __example__(){
        APIUpdateVpcVpnConnectionRemoteMsg msg = new APIUpdateVpcVpnConnectionRemoteMsg();
        msg.setUuid(uuid());
        msg.setName("name");
        msg.setLocalCidr("192.168.1.2");
        msg.setRemoteCidr("10.12.3.2");
        msg.setActive(true);
        msg.setIkeConfUuid(uuid());
        msg.setIkeConfUuid(uuid());
        return msg;
    }


}
