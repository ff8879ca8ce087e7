/*
 * DELETE request that takes a data center from the {uuid} in its path and is answered with
 * APIDeleteAllEcsInstancesFromDataCenterEvent, which carries a list of uuids. The single field
 * must name a DataCenterVO, with checkAccount set. It is not an ECS instance uuid, even though the
 * path sits under /hybrid/aliyun/ecs beside the single-instance requests that take one.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = EcsInstanceConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/ecs/data-center/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteAllEcsInstancesFromDataCenterEvent.class
)
public class APIDeleteAllEcsInstancesFromDataCenterMsg extends APIDeleteMessage {
    /**
     * The uuid of the data center.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteAllEcsInstancesFromDataCenterMsg __example__() {
        APIDeleteAllEcsInstancesFromDataCenterMsg msg = new APIDeleteAllEcsInstancesFromDataCenterMsg();
        // The example data center uuid comes from uuid().
        msg.setUuid(uuid());
        return msg;
    }
}
