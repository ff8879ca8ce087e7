/*
 * Describes a request to delete a user VPN gateway on its remote side, sent as DELETE on
 * /hybrid/user-gateway/{uuid}/remote and answered with APIDeleteVpcUserVpnGatewayRemoteEvent. It
 * differs from the local delete only in the /remote path suffix and the reply class; the parameter
 * rules are the same.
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
        path = "/hybrid/user-gateway/{uuid}/remote",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVpcUserVpnGatewayRemoteEvent.class
)
public class APIDeleteVpcUserVpnGatewayRemoteMsg extends APIDeleteMessage implements AliyunNetworkMessage{
    /**
     * Must name a VpcUserVpnGatewayVO, and checkAccount is true, so the caller's account is
     * checked against it.
     */
    @APIParam(resourceType = VpcUserVpnGatewayVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Sample request that sets only the uuid, from the inherited uuid() helper.
     */
    public static APIDeleteVpcUserVpnGatewayRemoteMsg __example__() {
        APIDeleteVpcUserVpnGatewayRemoteMsg msg = new APIDeleteVpcUserVpnGatewayRemoteMsg();

        msg.setUuid(uuid());
        return msg;
    }
}
