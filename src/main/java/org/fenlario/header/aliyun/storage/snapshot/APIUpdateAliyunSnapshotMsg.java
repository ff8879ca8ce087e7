/*
 * Describes the REST request that changes the name or description of a stored Aliyun snapshot,
 * sent as a PUT action on /hybrid/aliyun/snapshot/{uuid}/actions.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * A null name or description is not changed.
 */
@Action(category = "aliyun.storage.snapshot")
@RestRequest(
        path = "/hybrid/aliyun/snapshot/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateAliyunSnapshotEvent.class
)
public class APIUpdateAliyunSnapshotMsg extends APIMessage {
    /**
     * Required, and must be an AliyunSnapshotVO uuid, with the account check turned on.
     */
    @APIParam(resourceType = AliyunSnapshotVO.class, checkAccount = true)
    private String uuid;
    /**
     * Optional, at most 128 characters when present.
     */
    @APIParam(required = false, maxLength = 128)
    private String name;
    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Sets only the uuid, so both editable fields are null and this request changes nothing.
     */
    public static APIUpdateAliyunSnapshotMsg __example__() {
        APIUpdateAliyunSnapshotMsg msg = new APIUpdateAliyunSnapshotMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
