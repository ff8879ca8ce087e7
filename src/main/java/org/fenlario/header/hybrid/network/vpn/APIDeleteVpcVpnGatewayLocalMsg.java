/*
 * Describes a request to delete a VPN gateway, sent as DELETE on /hybrid/vpn-gateway/{uuid} and
 * answered with APIDeleteVpcVpnGatewayLocalEvent. Unlike the connection messages, it does not
 * implement VpnConnectionMessage.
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
        path = "/hybrid/vpn-gateway/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVpcVpnGatewayLocalEvent.class
)
public class APIDeleteVpcVpnGatewayLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    /**
     * Declared as a VpcVpnGatewayVO resource with checkAccount true.
     */
    @APIParam(resourceType = VpcVpnGatewayVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Sample request with a uuid from the inherited helper.
     */
    public static APIDeleteVpcVpnGatewayLocalMsg __example__() {
        APIDeleteVpcVpnGatewayLocalMsg msg = new APIDeleteVpcVpnGatewayLocalMsg();

        msg.setUuid(uuid());
        return msg;
    }
}
