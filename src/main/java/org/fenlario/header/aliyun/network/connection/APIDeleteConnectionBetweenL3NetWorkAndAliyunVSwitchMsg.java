/*
 * Request to delete an L3 network to VSwitch connection by uuid, sent as a DELETE to
 * /hybrid/aliyun/connections/{uuid}.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.connection")
@RestRequest(path = "/hybrid/aliyun/connections/{uuid}", method = HttpMethod.DELETE,
        responseClass = APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent.class)
public class APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg extends APIDeleteMessage {
    /**
     * Must name a ConnectionRelationShipVO; no checkAccount flag is set here, unlike the access
     * point delete request.
     */
    @APIParam(resourceType = ConnectionRelationShipVO.class)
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
    public static APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg __example__() {
        APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg msg = new APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
