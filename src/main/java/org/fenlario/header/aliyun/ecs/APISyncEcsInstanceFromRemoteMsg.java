/*
 * Asks for the ECS instances of one data center to be synced from the remote side. It is sent as
 * POST with the data center uuid in the path and the body under "params", and is answered with
 * APISyncEcsInstanceFromRemoteEvent. It extends APICreateMessage rather than APIMessage.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "ecs.vm")
@RestRequest(
        path = "/hybrid/aliyun/ecs/{dataCenterUuid}/sync",
        method = HttpMethod.POST,
        responseClass = APISyncEcsInstanceFromRemoteEvent.class,
        parameterName = "params"
)
public class APISyncEcsInstanceFromRemoteMsg extends APICreateMessage {
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    /**
     * Optional and initialised to true, so the field stays true when a request does not set it;
     * setOnlyZstack(null) can still clear it, so readers of getOnlyZstack must allow for null.
     */
    @APIParam(required = false)
    private Boolean onlyZstack = true;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public Boolean getOnlyZstack() {
        return onlyZstack;
    }

    public void setOnlyZstack(Boolean onlyZstack) {
        this.onlyZstack = onlyZstack;
    }

    /**
     * Sets only the data center uuid, so the example keeps onlyZstack at true.
     */
    public static APISyncEcsInstanceFromRemoteMsg __example__() {
        APISyncEcsInstanceFromRemoteMsg msg = new APISyncEcsInstanceFromRemoteMsg();
        msg.setDataCenterUuid(uuid());
        return msg;
    }

}
