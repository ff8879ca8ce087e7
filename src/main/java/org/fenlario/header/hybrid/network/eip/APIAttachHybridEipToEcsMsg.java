/*
 * Request for PUT /hybrid/eip/{eipUuid}/attach that binds an EIP to an ECS instance, answered by
 * APIAttachHybridEipToEcsEvent. The type, limited to aliyun, is what getType hands
 * HybridNetworkMessage for routing. Both uuids are declared with checkAccount: the EIP against
 * HybridEipAddressVO and the instance against EcsInstanceVO.
 */
package org.fenlario.header.hybrid.network.eip;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.hybrid.network.HybridNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/eip/{eipUuid}/attach",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIAttachHybridEipToEcsEvent.class
)
public class APIAttachHybridEipToEcsMsg extends APIMessage implements HybridNetworkMessage {
    @APIParam(validValues = {"aliyun"})
    private String type;

    /**
     * Named to match the {eipUuid} path variable.
     */
    @APIParam(resourceType = HybridEipAddressVO.class, checkAccount = true)
    private String eipUuid;

    /**
     * The instance the EIP is bound to; unlike eipUuid it has no place in the path.
     */
    @APIParam(resourceType = EcsInstanceVO.class, checkAccount = true)
    private String ecsUuid;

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

    public String getEcsUuid() {
        return ecsUuid;
    }

    public void setEcsUuid(String ecsUuid) {
        this.ecsUuid = ecsUuid;
    }

    /**
     * Sample request: type aliyun and two uuids from uuid(), one per resource.
     */
    public static APIAttachHybridEipToEcsMsg __example__() {
        APIAttachHybridEipToEcsMsg msg = new APIAttachHybridEipToEcsMsg();
        msg.setType("aliyun");
        msg.setEipUuid(uuid());
        msg.setEcsUuid(uuid());
        return msg;
    }
}
