/*
 * Action request that pulls the virtual routers of one VPC from the remote side. It is sent as PUT
 * to the VPC's sync path and answered by APISyncAliyunVirtualRouterFromRemoteEvent.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/vrouter/{vpcUuid}/sync",
        method = HttpMethod.PUT,
        responseClass = APISyncAliyunVirtualRouterFromRemoteEvent.class,
        isAction = true
)
public class APISyncAliyunVirtualRouterFromRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {


    /**
     * Receives the {vpcUuid} path variable. The annotation ties it to an EcsVpcVO resource and
     * requests an account check.
     */
    @APIParam(resourceType = EcsVpcVO.class, checkAccount = true)
    private String vpcUuid;

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public static APISyncAliyunVirtualRouterFromRemoteMsg __example__() {
        APISyncAliyunVirtualRouterFromRemoteMsg msg = new APISyncAliyunVirtualRouterFromRemoteMsg();
        msg.setVpcUuid(uuid());
        return msg;
    }
}
