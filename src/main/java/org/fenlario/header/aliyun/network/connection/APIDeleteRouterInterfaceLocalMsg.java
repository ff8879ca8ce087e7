/*
 * Request message for deleting a router interface that is recorded locally. Its annotations
 * declare an HTTP DELETE on the router-interface path, with the {uuid} segment bound to the uuid
 * field. The answer is declared as APIDeleteRouterInterfaceLocalEvent.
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
        path = "/hybrid/aliyun/router-interface/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteRouterInterfaceLocalEvent.class
)
public class APIDeleteRouterInterfaceLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    /**
     * Declared against VirtualRouterInterfaceVO with checkAccount set, so the uuid names a router
     * interface record.
     */
    @APIParam(resourceType = VirtualRouterInterfaceVO.class, checkAccount = true)
    private String uuid;


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Builds a sample request whose only field is filled from uuid().
     */
    public static APIDeleteRouterInterfaceLocalMsg __example__() {
        APIDeleteRouterInterfaceLocalMsg msg = new APIDeleteRouterInterfaceLocalMsg();

        msg.setUuid(uuid());

        return msg;
    }

}
