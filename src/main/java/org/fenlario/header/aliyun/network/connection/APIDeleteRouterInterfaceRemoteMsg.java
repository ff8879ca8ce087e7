/*
 * Request message for deleting a router interface on the remote side. It is declared as an HTTP
 * DELETE on the remote router-interface path, with {uuid} bound to the uuid field, and is answered
 * by APIDeleteRouterInterfaceRemoteEvent. Besides the interface uuid it carries a router type.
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
        path = "/hybrid/aliyun/router-interface/remote/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteRouterInterfaceRemoteEvent.class
)
public class APIDeleteRouterInterfaceRemoteMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    @APIParam(resourceType = VirtualRouterInterfaceVO.class, checkAccount = true)
    private String uuid;

    /**
     * Declared with the valid values vrouter and vbr; the example uses vrouter.
     */
    @APIParam(validValues = {"vrouter", "vbr"})
    private String vRouterType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The accessors keep the lowercase v after get and set so that they match the field name
     * vRouterType.
     */
    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }

    public static APIDeleteRouterInterfaceRemoteMsg __example__() {
        APIDeleteRouterInterfaceRemoteMsg msg = new APIDeleteRouterInterfaceRemoteMsg();

        msg.setUuid(uuid());
        msg.setvRouterType("vrouter");

        return msg;
    }
}
