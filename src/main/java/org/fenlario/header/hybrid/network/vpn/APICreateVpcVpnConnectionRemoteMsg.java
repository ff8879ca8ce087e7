/*
 * Request to create a VPN connection between a user gateway and a VPN gateway. It is POSTed to
 * /hybrid/vpn-connection under params and answered by APICreateVpcVpnConnectionRemoteEvent. It
 * links four resources by uuid: the user gateway, the VPN gateway, an IKE config and an IPsec
 * config. The last two are the kinds made by APICreateVpnIkeConfigMsg and
 * APICreateVpnIpsecConfigMsg. It also adds a name, both CIDRs and an active flag.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn")
@RestRequest(path = "/hybrid/vpn-connection",
             method = HttpMethod.POST,
             parameterName = "params",
             responseClass = APICreateVpcVpnConnectionRemoteEvent.class)
public class APICreateVpcVpnConnectionRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {

    /**
     * Every uuid field here names its resource type and sets checkAccount. Validation therefore
     * ties each uuid to that VO type with the account check enabled. Renaming a field or changing
     * its type changes which resource is checked.
     */
    @APIParam(resourceType = VpcUserVpnGatewayVO.class, checkAccount = true)
    private String userGatewayUuid;

    @APIParam(resourceType = VpcVpnGatewayVO.class, checkAccount = true)
    private String vpnGatewayUuid;

    @APIParam(maxLength = 64, emptyString = false)
    private String name;

    /**
     * For both CIDRs only non-emptiness is declared. Nothing in the annotation itself checks the
     * CIDR format.
     */
    @APIParam(emptyString = false)
    private String localCidr;

    @APIParam(emptyString = false)
    private String remoteCidr;

    /**
     * active is a primitive boolean, so it defaults to false when the caller leaves it out and can
     * never be null.
     */
    @APIParam
    private boolean active = false;

    @APIParam(resourceType = VpcVpnIkeConfigVO.class, checkAccount = true)
    private String ikeConfUuid;

    @APIParam(resourceType = VpcVpnIpSecConfigVO.class, checkAccount = true)
    private String ipsecConfUuid;

    public String getUserGatewayUuid() {
        return userGatewayUuid;
    }

    public void setUserGatewayUuid(String userGatewayUuid) {
        this.userGatewayUuid = userGatewayUuid;
    }

    public String getVpnGatewayUuid() {
        return vpnGatewayUuid;
    }

    public void setVpnGatewayUuid(String vpnGatewayUuid) {
        this.vpnGatewayUuid = vpnGatewayUuid;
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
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
     * Sample request that turns active on and gives all four linked resources fresh uuids.
     */
    public static APICreateVpcVpnConnectionRemoteMsg __example__() {
        APICreateVpcVpnConnectionRemoteMsg msg = new APICreateVpcVpnConnectionRemoteMsg();

        msg.setActive(true);
        msg.setUserGatewayUuid(uuid());
        msg.setIkeConfUuid(uuid());
        msg.setIpsecConfUuid(uuid());

        msg.setVpnGatewayUuid(uuid());
        msg.setName("name");
        msg.setLocalCidr("192.168.1.2");
        msg.setRemoteCidr("10.12.3.2");
        return msg;
    }
}
