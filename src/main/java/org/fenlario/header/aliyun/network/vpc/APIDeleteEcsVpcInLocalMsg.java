/*
 * Request to delete a VPC record locally, sent as DELETE to /hybrid/aliyun/vpc/{uuid}, with the
 * path variable filling the uuid field. That uuid is declared as an EcsVpcVO reference with
 * checkAccount set. Its route differs from the remote VPC delete only by the /remote segment, and
 * both reply with an event that holds no data of its own.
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
        path = "/hybrid/aliyun/vpc/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsVpcInLocalEvent.class
)
public class APIDeleteEcsVpcInLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {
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

    public static APIDeleteEcsVpcInLocalMsg __example__() {
        APIDeleteEcsVpcInLocalMsg msg = new APIDeleteEcsVpcInLocalMsg();

        msg.setUuid(uuid());

        return msg;
    }

}
