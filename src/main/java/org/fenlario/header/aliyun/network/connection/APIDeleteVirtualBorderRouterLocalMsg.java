/*
 * Request message for deleting a virtual border router that is recorded locally. It is declared as
 * an HTTP DELETE on the border-router path, with {uuid} bound to the uuid field, and is answered
 * by APIDeleteVirtualBorderRouterLocalEvent.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(
        path = "/hybrid/aliyun/border-router/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVirtualBorderRouterLocalEvent.class
)
public class APIDeleteVirtualBorderRouterLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    /**
     * Declared against VirtualBorderRouterVO with checkAccount set.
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
     * Sample request with the uuid filled from uuid().
     */
    public static APIDeleteVirtualBorderRouterLocalMsg __example__() {
        APIDeleteVirtualBorderRouterLocalMsg msg = new APIDeleteVirtualBorderRouterLocalMsg();

        msg.setUuid(uuid());
        return msg;
    }

}
