/*
 * Describes a request to delete one user VPN gateway, sent as HTTP DELETE on
 * /hybrid/user-gateway/{uuid} and answered with APIDeleteVpcUserVpnGatewayLocalEvent. The {uuid}
 * path variable has the same name as the uuid field, which names the gateway record.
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
        path = "/hybrid/user-gateway/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVpcUserVpnGatewayLocalEvent.class
)
public class APIDeleteVpcUserVpnGatewayLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage{
    /**
     * Declared as a VpcUserVpnGatewayVO resource with checkAccount set to true, so it is subject
     * to the caller's account check.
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
     * Sample request for docs or tests; it sets only the uuid, taken from the inherited uuid()
     * helper.
     */
    public static APIDeleteVpcUserVpnGatewayLocalMsg __example__() {
        APIDeleteVpcUserVpnGatewayLocalMsg msg = new APIDeleteVpcUserVpnGatewayLocalMsg();

        msg.setUuid(uuid());
        return msg;
    }
}
