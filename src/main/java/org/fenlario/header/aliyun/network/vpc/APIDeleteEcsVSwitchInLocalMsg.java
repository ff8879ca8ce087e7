/*
 * Request to delete a vSwitch record locally, sent as DELETE to /hybrid/aliyun/vswitch/{uuid},
 * where the path variable matches the uuid field. The @APIParam ties uuid to an EcsVSwitchVO with
 * checkAccount set. The path differs from the remote delete only by the missing /remote segment,
 * so routing tells the two apart by that segment.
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
        path = "/hybrid/aliyun/vswitch/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsVSwitchInLocalEvent.class
)
public class APIDeleteEcsVSwitchInLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    /**
     * @desc uuid
     */
    @APIParam(resourceType = EcsVSwitchVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteEcsVSwitchInLocalMsg __example__() {
        APIDeleteEcsVSwitchInLocalMsg msg = new APIDeleteEcsVSwitchInLocalMsg();

        msg.setUuid(uuid());

        return msg;
    }

}
