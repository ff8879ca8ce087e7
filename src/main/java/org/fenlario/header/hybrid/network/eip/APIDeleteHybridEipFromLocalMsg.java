/*
 * Request for DELETE /hybrid/eip/{uuid}, answered by APIDeleteHybridEipFromLocalEvent. It differs
 * from APIDeleteHybridEipRemoteMsg only in path and reply type. Both carry an aliyun-only type
 * used for routing and a HybridEipAddressVO uuid with checkAccount set.
 */
package org.fenlario.header.hybrid.network.eip;

import org.springframework.http.HttpMethod;
import org.fenlario.header.hybrid.network.HybridNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/eip/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteHybridEipFromLocalEvent.class
)
public class APIDeleteHybridEipFromLocalMsg extends APIDeleteMessage implements HybridNetworkMessage {
    @APIParam(validValues = {"aliyun"})
    private String type;

    /**
     * Fills the {uuid} path variable.
     */
    @APIParam(resourceType = HybridEipAddressVO.class, checkAccount = true)
    private String uuid;

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Sample request: type aliyun and a uuid from uuid().
     */
    public static APIDeleteHybridEipFromLocalMsg __example__() {
        APIDeleteHybridEipFromLocalMsg msg = new APIDeleteHybridEipFromLocalMsg();
        msg.setType("aliyun");
        msg.setUuid(uuid());
        return msg;
    }
}
