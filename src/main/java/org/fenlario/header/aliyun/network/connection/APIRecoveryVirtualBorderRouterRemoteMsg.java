/*
 * Public API request to recover a virtual border router, exposed as PUT on the border-router
 * actions path with the router uuid in the path and answered by
 * APIRecoveryVirtualBorderRouterRemoteEvent. It shares that path and method with
 * APITerminateVirtualBorderRouterRemoteMsg, so the path alone does not pick the operation.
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
        responseClass = APIRecoveryVirtualBorderRouterRemoteEvent.class,
        isAction = true
)
public class APIRecoveryVirtualBorderRouterRemoteMsg extends APIMessage implements AliyunNetworkMessage {
    /**
     * APIParam ties this uuid to VirtualBorderRouterVO with account checking turned on, so it
     * names a router, not a data center.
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
    public static APIRecoveryVirtualBorderRouterRemoteMsg __example__() {
        APIRecoveryVirtualBorderRouterRemoteMsg msg = new APIRecoveryVirtualBorderRouterRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
