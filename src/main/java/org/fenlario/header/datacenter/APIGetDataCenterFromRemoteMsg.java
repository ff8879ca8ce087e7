/*
 * Synchronous API call that lists data center regions from a remote provider of the given type. It
 * is sent as GET /hybrid/data-center/remote, and the reply is APIGetDataCenterFromRemoteReply.
 */
package org.fenlario.header.datacenter;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@Action(category = DataCenterConstant.ACTION_CATEGORY, names = {"read"})
@RestRequest(
        path = "/hybrid/data-center/remote",
        responseClass = APIGetDataCenterFromRemoteReply.class,
        method = HttpMethod.GET
)
public class APIGetDataCenterFromRemoteMsg extends APISyncCallMessage {
    // The APIParam allows only the value "aliyun", which matches the example.
    @APIParam(validValues = {"aliyun"})
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static APIGetDataCenterFromRemoteMsg __example__() {
        APIGetDataCenterFromRemoteMsg msg = new APIGetDataCenterFromRemoteMsg();
        msg.setType("aliyun");
        return msg;
    }
}
