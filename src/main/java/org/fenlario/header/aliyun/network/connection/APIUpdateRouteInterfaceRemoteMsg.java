/*
 * Carries a request to switch a virtual router interface between states. It is sent as a PUT
 * action on /hybrid/aliyun/router-interface/{uuid}/actions and answered with
 * APIUpdateRouteInterfaceRemoteEvent. All three fields are required, and op and vRouterType each
 * accept only two literal values. It implements AliyunNetworkMessage as well as extending
 * APIMessage.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(
        path = "/hybrid/aliyun/router-interface/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateRouteInterfaceRemoteEvent.class,
        isAction = true
)
public class APIUpdateRouteInterfaceRemoteMsg extends APIMessage implements AliyunNetworkMessage {
    /**
     * Must name a VirtualRouterInterfaceVO, and checkAccount is set on this parameter as well.
     */
    @APIParam(resourceType = VirtualRouterInterfaceVO.class, checkAccount = true)
    private String uuid;

    /**
     * Only "active" or "inactive" pass the declared validValues, and any other string is rejected.
     */
    @APIParam(validValues = {"active", "inactive"})
    private String op;

    /**
     * Only "vrouter" or "vbr" are accepted; the accessors keep the lowercase v as getvRouterType
     * and setvRouterType.
     */
    @APIParam(validValues = {"vrouter", "vbr"})
    private String vRouterType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }

    /**
     * Sample request that sets an interface of type vbr to active.
     */
    public static APIUpdateRouteInterfaceRemoteMsg __example__() {
        APIUpdateRouteInterfaceRemoteMsg msg = new APIUpdateRouteInterfaceRemoteMsg();
        msg.setUuid(uuid());
        msg.setOp("active");
        msg.setvRouterType("vbr");
        return msg;
    }
}
