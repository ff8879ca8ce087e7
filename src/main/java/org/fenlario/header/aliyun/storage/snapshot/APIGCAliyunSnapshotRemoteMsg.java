/*
 * API message sent as POST /hybrid/aliyun/snapshot/{dataCenterUuid}/gc with its body under the key
 * params, answered with APIGCAliyunSnapshotRemoteEvent.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.snapshot")
@RestRequest(
        path = "/hybrid/aliyun/snapshot/{dataCenterUuid}/gc",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIGCAliyunSnapshotRemoteEvent.class
)
public class APIGCAliyunSnapshotRemoteMsg extends APIDeleteMessage{
    /**
     * Scoped to one data center rather than one snapshot: the path value must be a DataCenterVO
     * uuid and is checked against the caller's account.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public static APIGCAliyunSnapshotRemoteMsg __example__(){
        APIGCAliyunSnapshotRemoteMsg msg = new APIGCAliyunSnapshotRemoteMsg();
        msg.setDataCenterUuid(uuid());
        return msg;
    }



}
