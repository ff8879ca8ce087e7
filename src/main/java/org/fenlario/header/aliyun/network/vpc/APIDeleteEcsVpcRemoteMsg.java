/*
 * Request to delete a VPC on the remote side, sent as DELETE to /hybrid/aliyun/vpc/remote/{uuid}
 * and answered by APIDeleteEcsVpcRemoteEvent. Its single uuid field, filled from the path, is
 * declared as an EcsVpcVO reference with checkAccount set, the same check the local VPC delete
 * uses. Only the route and the reply type set the two apart.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/vpc/remote/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsVpcRemoteEvent.class
)
public class APIDeleteEcsVpcRemoteMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    /**
     * @desc uuid
     */
    @APIParam(resourceType = EcsVpcVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteEcsVpcRemoteMsg __example__() {
        APIDeleteEcsVpcRemoteMsg msg = new APIDeleteEcsVpcRemoteMsg();

        msg.setUuid(uuid());

        return msg;
    }

}
