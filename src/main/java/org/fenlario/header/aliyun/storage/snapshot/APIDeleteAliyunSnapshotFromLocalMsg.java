/*
 * API message for DELETE /hybrid/aliyun/snapshot/{uuid}, answered with
 * APIDeleteAliyunSnapshotFromLocalEvent.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.snapshot")
@RestRequest(
        path = "/hybrid/aliyun/snapshot/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteAliyunSnapshotFromLocalEvent.class
)
public class APIDeleteAliyunSnapshotFromLocalMsg extends APIDeleteMessage {

    /**
     * The uuid from the path must name an AliyunSnapshotVO and is checked against the caller's
     * account. The remote variant uses the same path with a /remote suffix.
     */
    @APIParam(resourceType = AliyunSnapshotVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteAliyunSnapshotFromLocalMsg __example__() {
        APIDeleteAliyunSnapshotFromLocalMsg msg = new APIDeleteAliyunSnapshotFromLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
