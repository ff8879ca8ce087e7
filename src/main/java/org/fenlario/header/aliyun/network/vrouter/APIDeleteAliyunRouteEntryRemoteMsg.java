/*
 * Delete request for one route entry. It is sent as HTTP DELETE with the entry UUID in the path,
 * and it is answered by the field-less APIDeleteAliyunRouteEntryRemoteEvent.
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
        path = "/hybrid/aliyun/route-entry/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteAliyunRouteEntryRemoteEvent.class
)
public class APIDeleteAliyunRouteEntryRemoteMsg extends APIDeleteMessage implements AliyunNetworkMessage {


    /**
     * Receives the {uuid} path variable. The annotation ties it to a VpcVirtualRouteEntryVO
     * resource and requests an account check.
     */
    @APIParam(resourceType = VpcVirtualRouteEntryVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteAliyunRouteEntryRemoteMsg __example__() {
        APIDeleteAliyunRouteEntryRemoteMsg msg = new APIDeleteAliyunRouteEntryRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
