/*
 * Request message to sync ECS vSwitches for one data center. It is sent as a POST to a path that
 * embeds the data center UUID, and it is answered by APISyncEcsVSwitchFromRemoteEvent. Because
 * vSwitchId is marked not required, a request may carry only the data center UUID.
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
        path = "/hybrid/aliyun/vswitch/{dataCenterUuid}/sync",
        method = HttpMethod.POST,
        responseClass = APISyncEcsVSwitchFromRemoteEvent.class,
        parameterName = "params"
)
@Action(category = "hybrid.network")
public class APISyncEcsVSwitchFromRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {

    /**
     * Declared as a DataCenterVO reference with checkAccount set. It also fills the
     * {dataCenterUuid} placeholder in the request path.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    @APIParam(required = false)
    private String vSwitchId;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }

    /**
     * Sample request built from a generated UUID and a literal vSwitch id, used to show the
     * message's shape.
     */
    public static APISyncEcsVSwitchFromRemoteMsg __example__() {
        APISyncEcsVSwitchFromRemoteMsg msg = new APISyncEcsVSwitchFromRemoteMsg();
        msg.setDataCenterUuid(uuid());
        msg.setvSwitchId("vSwitch-id");
        return msg;
    }
}
