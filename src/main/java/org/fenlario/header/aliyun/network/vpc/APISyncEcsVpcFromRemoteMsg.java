/*
 * Request message to sync ECS VPCs for one data center. It is sent as a POST to a path that embeds
 * the data center UUID, and it is answered by APISyncEcsVpcFromRemoteEvent. Because ecsVpcId is
 * marked not required, a request may carry only the data center UUID.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/aliyun/vpc/{dataCenterUuid}/sync",
        method = HttpMethod.POST,
        responseClass = APISyncEcsVpcFromRemoteEvent.class,
        parameterName = "params"
)
@Action(category = "hybrid.network")
public class APISyncEcsVpcFromRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {

    /**
     * Declared as a DataCenterVO reference with checkAccount set. It also fills the
     * {dataCenterUuid} placeholder in the path.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    @APIParam(required = false)
    private String ecsVpcId;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getEcsVpcId() {
        return ecsVpcId;
    }

    public void setEcsVpcId(String ecsVpcId) {
        this.ecsVpcId = ecsVpcId;
    }

    /**
     * Sample request with a generated data center UUID and a literal VPC id.
     */
    public static APISyncEcsVpcFromRemoteMsg __example__() {
        APISyncEcsVpcFromRemoteMsg msg = new APISyncEcsVpcFromRemoteMsg();
        msg.setDataCenterUuid(uuid());
        msg.setEcsVpcId("vpc-id");
        return msg;
    }
}
