/*
 * Synchronous read request that asks the remote side for the connection access points of one data
 * center. It is declared as an HTTP GET whose {dataCenterUuid} path segment comes from the
 * dataCenterUuid field. The answer comes back as APIGetConnectionAccessPointFromRemoteReply.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/access-point/{dataCenterUuid}/remote",
        method = HttpMethod.GET,
        responseClass = APIGetConnectionAccessPointFromRemoteReply.class
)
public class APIGetConnectionAccessPointFromRemoteMsg extends APISyncCallMessage implements AliyunNetworkMessage {
    // Declared against DataCenterVO with checkAccount set.
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    // Sample request pointing at a data center uuid taken from uuid().
    public static APIGetConnectionAccessPointFromRemoteMsg __example__() {
        APIGetConnectionAccessPointFromRemoteMsg msg = new APIGetConnectionAccessPointFromRemoteMsg();

        msg.setDataCenterUuid(uuid());

        return msg;
    }

}
