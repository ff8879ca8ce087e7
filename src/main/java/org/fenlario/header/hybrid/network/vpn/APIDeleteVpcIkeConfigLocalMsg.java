/*
 * Request to delete one IKE config, sent as HTTP DELETE to /hybrid/vpn-connection/ike/{uuid} and
 * answered by the empty APIDeleteVpcIkeConfigLocalEvent. No parameterName is given, unlike the
 * create requests, so the only input is the uuid.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn")
@RestRequest(path = "/hybrid/vpn-connection/ike/{uuid}",
             method = HttpMethod.DELETE,
             responseClass = APIDeleteVpcIkeConfigLocalEvent.class)
public class APIDeleteVpcIkeConfigLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {

    /**
     * uuid matches the {uuid} path segment. It must refer to a VpcVpnIkeConfigVO, with the account
     * check enabled.
     */
    @APIParam(resourceType = VpcVpnIkeConfigVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteVpcIkeConfigLocalMsg __example__() {
        APIDeleteVpcIkeConfigLocalMsg msg = new APIDeleteVpcIkeConfigLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
