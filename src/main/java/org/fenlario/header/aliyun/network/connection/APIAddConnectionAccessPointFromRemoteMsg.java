/*
 * Request to register a connection access point under a data center, given the access point id; it
 * is sent as a POST to /hybrid/aliyun/access-point with its fields under params, and the reply
 * class is APIAddConnectionAccessPointFromRemoteEvent.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(path = "/hybrid/aliyun/access-point", method = HttpMethod.POST, parameterName = "params",
        responseClass = APIAddConnectionAccessPointFromRemoteEvent.class)
public class APIAddConnectionAccessPointFromRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {
    /**
     * Must name a DataCenterVO resource, and checkAccount asks for the caller's account to be
     * checked against it.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;
    /**
     * Required, and an empty string is rejected.
     */
    @APIParam(emptyString = false)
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
     * Sample request with a generated data center uuid and a fixed access point id.
     */
    public static APIAddConnectionAccessPointFromRemoteMsg __example__() {
        APIAddConnectionAccessPointFromRemoteMsg msg = new APIAddConnectionAccessPointFromRemoteMsg();
        msg.setDataCenterUuid(uuid());
        msg.setAccessPointId("id32");
        return msg;
    }
}
