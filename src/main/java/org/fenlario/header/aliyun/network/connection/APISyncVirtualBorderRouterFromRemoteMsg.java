/*
 * Public API request to sync the virtual border routers of one data center, exposed as PUT on a
 * border-router sync path keyed by data center uuid. Recover and terminate differ: they use the
 * border-router actions path keyed by the router's own uuid.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(
        path = "/hybrid/aliyun/border-router/{dataCenterUuid}/sync",
        method = HttpMethod.PUT,
        responseClass = APISyncVirtualBorderRouterFromRemoteEvent.class,
        isAction = true
)
public class APISyncVirtualBorderRouterFromRemoteMsg extends APIMessage implements AliyunNetworkMessage {
    /**
     * Bound to DataCenterVO with account checking, so a router uuid here does not fit its declared
     * resource type.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    /**
     * Builds a sample whose data center uuid comes from the inherited uuid() helper.
     */
    public static APISyncVirtualBorderRouterFromRemoteMsg __example__() {
        APISyncVirtualBorderRouterFromRemoteMsg msg = new APISyncVirtualBorderRouterFromRemoteMsg();
        msg.setDataCenterUuid(uuid());
        return msg;
    }
}
