/*
 * Delete request for a locally recorded virtual router. It is sent as HTTP DELETE with the router
 * UUID in the path, and it is answered by APIDeleteVirtualRouterLocalEvent.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/vrouter/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVirtualRouterLocalEvent.class
)
public class APIDeleteVirtualRouterLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {

    /**
     * Receives the {uuid} path variable. The annotation binds it to a VpcVirtualRouterVO resource
     * and requests an account check.
     */
    @APIParam(resourceType = VpcVirtualRouterVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteVirtualRouterLocalMsg __example__() {
        APIDeleteVirtualRouterLocalMsg msg = new APIDeleteVirtualRouterLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
