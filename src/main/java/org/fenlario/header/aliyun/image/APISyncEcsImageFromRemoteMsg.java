/*
 * Requests a sync of ECS images from the remote side for one data center. It is a POST to
 * /hybrid/aliyun/image/{dataCenterUuid}/sync with fields under "params", and the answer is an
 * APISyncEcsImageFromRemoteEvent listing the inventories.
 */
package org.fenlario.header.aliyun.image;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = EcsImageConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/image/{dataCenterUuid}/sync",
        responseClass = APISyncEcsImageFromRemoteEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APISyncEcsImageFromRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {
    /**
     * Required, and checked as a DataCenterVO with account checking on.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    /**
     * Optional; when set, it must be exactly "system" or "self", and any other value is rejected
     * by the declared validValues.
     */
    @APIParam(required = false, validValues = {"system", "self"})
    private String type;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets only the data center, so type stays null and the sample shows the call with no type
     * filter.
     */
    public static APISyncEcsImageFromRemoteMsg __example__() {
        APISyncEcsImageFromRemoteMsg msg = new APISyncEcsImageFromRemoteMsg();
        msg.setDataCenterUuid(uuid());

        return msg;
    }

}
