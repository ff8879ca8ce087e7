/*
 * Describes a request to delete a VPN connection on its remote side, sent as DELETE on
 * /hybrid/vpn-connection/{uuid}/remote with APIDeleteVpcVpnConnectionRemoteEvent as the reply.
 * Through VpnConnectionMessage it exposes the connection id as getVpnConnectionUuid.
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
        path = "/hybrid/vpn-connection/{uuid}/remote",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVpcVpnConnectionRemoteEvent.class
)
public class APIDeleteVpcVpnConnectionRemoteMsg extends APIDeleteMessage implements VpnConnectionMessage, AliyunNetworkMessage {
    /**
     * A VpcVpnConnectionVO id, marked with checkAccount set to true.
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
     * Same value as getUuid; if the field is renamed or split, both getters must keep pointing at
     * one id.
     */
    @Override
    public String getVpnConnectionUuid() {
        return uuid;
    }

    /**
     * Sample request that sets only the uuid.
     */
    public static APIDeleteVpcVpnConnectionRemoteMsg __example__() {
        APIDeleteVpcVpnConnectionRemoteMsg msg = new APIDeleteVpcVpnConnectionRemoteMsg();

        msg.setUuid(uuid());
        return msg;
    }
}
