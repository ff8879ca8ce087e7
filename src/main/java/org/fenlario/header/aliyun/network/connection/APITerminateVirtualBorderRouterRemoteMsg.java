/*
 * Public API request to terminate a virtual border router, exposed as PUT on the border-router
 * actions path with the router uuid in the path and answered by
 * APITerminateVirtualBorderRouterRemoteEvent. The same path and method also serve
 * APIRecoveryVirtualBorderRouterRemoteMsg.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(
        path = "/hybrid/aliyun/border-router/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APITerminateVirtualBorderRouterRemoteEvent.class,
        isAction = true
)
public class APITerminateVirtualBorderRouterRemoteMsg extends APIMessage implements AliyunNetworkMessage {
    /**
     * APIParam ties this uuid to VirtualBorderRouterVO with account checking turned on.
     */
    @APIParam(resourceType = VirtualBorderRouterVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Builds a sample message whose uuid comes from the inherited uuid() helper.
     */
    public static APITerminateVirtualBorderRouterRemoteMsg __example__() {
        APITerminateVirtualBorderRouterRemoteMsg msg = new APITerminateVirtualBorderRouterRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
