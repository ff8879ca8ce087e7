/*
 * Public API request to sync the connection access points of one data center from the remote side.
 * It is exposed as PUT on the access-point sync path with the data center uuid in the path, and it
 * is answered by APISyncConnectionAccessPointFromRemoteEvent.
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
        path = "/hybrid/aliyun/access-point/{dataCenterUuid}/sync",
        method = HttpMethod.PUT,
        responseClass = APISyncConnectionAccessPointFromRemoteEvent.class,
        isAction = true
)
public class APISyncConnectionAccessPointFromRemoteMsg extends APIMessage implements AliyunNetworkMessage {
    /**
     * Bound to DataCenterVO with account checking, so it must be a data center uuid.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    /**
     * Optional, so it may stay null; the sample sets it to "ap-id".
     */
    @APIParam(required = false)
    private String accessPointId;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    /**
     * Builds a sample whose data center uuid comes from the inherited uuid() helper, together with
     * a fixed access point id.
     */
    public static APISyncConnectionAccessPointFromRemoteMsg __example__() {
        APISyncConnectionAccessPointFromRemoteMsg msg = new APISyncConnectionAccessPointFromRemoteMsg();
        msg.setDataCenterUuid(uuid());
        msg.setAccessPointId("ap-id");
        return msg;
    }
}
