/*
 * Describes a request to delete a VPN connection, sent as DELETE on /hybrid/vpn-connection/{uuid}
 * and answered with APIDeleteVpcVpnConnectionLocalEvent. It also implements VpnConnectionMessage,
 * so code that works with that interface reads the same uuid through getVpnConnectionUuid.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn")
@RestRequest(
        path = "/hybrid/vpn-connection/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVpcVpnConnectionLocalEvent.class
)
public class APIDeleteVpcVpnConnectionLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage, VpnConnectionMessage {
    /**
     * Must refer to a VpcVpnConnectionVO; checkAccount is true, which puts the caller's account to
     * the check.
     */
    @APIParam(resourceType = VpcVpnConnectionVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the same field as getUuid, so the path id and the connection id seen through
     * VpnConnectionMessage cannot differ.
     */
    @Override
    public String getVpnConnectionUuid() {
        return uuid;
    }

    /**
     * Sample request holding just a uuid from the inherited helper.
     */
    public static APIDeleteVpcVpnConnectionLocalMsg __example__() {
        APIDeleteVpcVpnConnectionLocalMsg msg = new APIDeleteVpcVpnConnectionLocalMsg();

        msg.setUuid(uuid());
        return msg;
    }
}
