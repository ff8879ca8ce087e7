/*
 * Request for PUT /hybrid/eip/{eipUuid}/detach, the counterpart of the attach request, answered by
 * APIDetachHybridEipFromEcsEvent. Unlike attach it names no ECS instance, only the EIP through
 * eipUuid. As a HybridNetworkMessage it is routed by its aliyun-only type.
 */
package org.fenlario.header.hybrid.network.eip;

import org.springframework.http.HttpMethod;
import org.fenlario.header.hybrid.network.HybridNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/eip/{eipUuid}/detach",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIDetachHybridEipFromEcsEvent.class
)
public class APIDetachHybridEipFromEcsMsg extends APIMessage implements HybridNetworkMessage {
    @APIParam(validValues = {"aliyun"})
    private String type;

    /**
     * Named to match the {eipUuid} path variable; checkAccount is set against HybridEipAddressVO.
     */
    @APIParam(resourceType = HybridEipAddressVO.class, checkAccount = true)
    private String eipUuid;

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEipUuid() {
        return eipUuid;
    }

    public void setEipUuid(String eipUuid) {
        this.eipUuid = eipUuid;
    }

    /**
     * Sample request: type aliyun and one uuid from uuid().
     */
    public static APIDetachHybridEipFromEcsMsg __example__() {
        APIDetachHybridEipFromEcsMsg msg = new APIDetachHybridEipFromEcsMsg();
        msg.setType("aliyun");
        msg.setEipUuid(uuid());
        return msg;
    }
}
