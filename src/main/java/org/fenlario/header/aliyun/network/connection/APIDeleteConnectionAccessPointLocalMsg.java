/*
 * Request to delete a connection access point by uuid, sent as an HTTP DELETE whose path embeds
 * the uuid; the reply is APIDeleteConnectionAccessPointLocalEvent.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(path = "/hybrid/aliyun/access-point/{uuid}", method = HttpMethod.DELETE,
        responseClass = APIDeleteConnectionAccessPointLocalEvent.class)
public class APIDeleteConnectionAccessPointLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    /**
     * Fills the {uuid} path variable; it must name a ConnectionAccessPointVO and is subject to an
     * account check against the caller.
     */
    @APIParam(resourceType = ConnectionAccessPointVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The sample uses a generated uuid.
     */
    public static APIDeleteConnectionAccessPointLocalMsg __example__() {
        APIDeleteConnectionAccessPointLocalMsg msg = new APIDeleteConnectionAccessPointLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
