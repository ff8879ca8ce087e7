/*
 * API message for DELETE /hybrid/aliyun/snapshot/{uuid}/remote, answered with
 * APIDeleteAliyunSnapshotFromRemoteEvent.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.snapshot")
@RestRequest(
            path = "/hybrid/aliyun/snapshot/{uuid}/remote",
            method = HttpMethod.DELETE,
            responseClass = APIDeleteAliyunSnapshotFromRemoteEvent.class
)
public class APIDeleteAliyunSnapshotFromRemoteMsg extends APIDeleteMessage {

    /**
     * Checked as an AliyunSnapshotVO uuid with an account check. The /remote suffix keeps this
     * route apart from the local delete on the same snapshot path.
     */
    @APIParam(resourceType = AliyunSnapshotVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteAliyunSnapshotFromRemoteMsg __example__(){
        APIDeleteAliyunSnapshotFromRemoteMsg msg = new APIDeleteAliyunSnapshotFromRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
