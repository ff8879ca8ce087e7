/*
 * Action request that pulls a router's route entries from the remote side. It is sent as PUT to
 * the router's sync path and answered by APISyncAliyunRouteEntryFromRemoteEvent, which holds the
 * resulting list.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/route-entry/{vRouterUuid}/sync",
        method = HttpMethod.PUT,
        responseClass = APISyncAliyunRouteEntryFromRemoteEvent.class,
        isAction = true
)
public class APISyncAliyunRouteEntryFromRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {

    /**
     * Receives the {vRouterUuid} path variable with an account check. Unlike the create request,
     * it is not marked as rejecting an empty string.
     */
    @APIParam(checkAccount = true)
    private String vRouterUuid;
    /**
     * Selects which kind of router to sync, limited to vbr or vrouter. The example uses vbr.
     */
    @APIParam(validValues = {"vbr","vrouter"})
    private String vRouterType;

    public String getvRouterUuid() {
        return vRouterUuid;
    }

    public void setvRouterUuid(String vRouterUuid) {
        this.vRouterUuid = vRouterUuid;
    }

    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }

    public static APISyncAliyunRouteEntryFromRemoteMsg __example__() {
        APISyncAliyunRouteEntryFromRemoteMsg msg = new APISyncAliyunRouteEntryFromRemoteMsg();
        msg.setvRouterType("vbr");
        msg.setvRouterUuid(uuid());
        return msg;
    }
}
