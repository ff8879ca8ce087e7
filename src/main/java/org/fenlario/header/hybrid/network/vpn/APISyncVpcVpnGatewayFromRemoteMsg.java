/*
 * Requests a sync of VPN gateways for one data center through a PUT action at
 * /hybrid/vpc-vpn/{dataCenterUuid}/sync. It names APISyncVpcVpnGatewayFromRemoteEvent as the
 * response. Apart from the inherited members, it carries only the data center uuid.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn")
@RestRequest(
        path = "/hybrid/vpc-vpn/{dataCenterUuid}/sync",
        responseClass = APISyncVpcVpnGatewayFromRemoteEvent.class,
        method = HttpMethod.PUT,
        isAction = true
)
public class APISyncVpcVpnGatewayFromRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public static APISyncVpcVpnGatewayFromRemoteMsg __example__() {
        APISyncVpcVpnGatewayFromRemoteMsg msg = new APISyncVpcVpnGatewayFromRemoteMsg();
        msg.setDataCenterUuid(uuid());

        return msg;
    }
}
