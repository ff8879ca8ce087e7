/*
 * Synchronous GET request on /hybrid/vpn-conf/{uuid}/remote that asks for a VPN connection's
 * configuration and is answered with APIGetVpcVpnConfigurationFromRemoteReply. Because it extends
 * APISyncCallMessage, the caller gets a reply object back rather than an event. The uuid names the
 * connection and is also exposed through getVpnConnectionUuid.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn")
@RestRequest(
        path = "/hybrid/vpn-conf/{uuid}/remote",
        method = HttpMethod.GET,
        responseClass = APIGetVpcVpnConfigurationFromRemoteReply.class
)
public class APIGetVpcVpnConfigurationFromRemoteMsg extends APISyncCallMessage implements VpnConnectionMessage, AliyunNetworkMessage {
    /**
     * Must refer to a VpcVpnConnectionVO; checkAccount is true.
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
     * Returns the uuid field unchanged, so the lookup key and the connection id are one value.
     */
    @Override
    public String getVpnConnectionUuid() {
        return uuid;
    }

    /**
     * Sample request that sets only the uuid.
     */
    public static APIGetVpcVpnConfigurationFromRemoteMsg __example__() {
        APIGetVpcVpnConfigurationFromRemoteMsg msg = new APIGetVpcVpnConfigurationFromRemoteMsg();

        msg.setUuid(uuid());
        return msg;
    }
}
