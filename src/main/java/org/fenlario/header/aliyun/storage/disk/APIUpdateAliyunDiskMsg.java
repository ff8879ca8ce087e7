/*
 * Describes the REST request that changes a stored Aliyun disk's name, description and three
 * boolean settings, sent as a PUT action on the disk's path and answered by
 * APIUpdateAliyunDiskEvent.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Null fields are not changed.
 */
@Action(category = "aliyun.storage.disk")
@RestRequest(
        path = "/hybrid/aliyun/disk/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateAliyunDiskEvent.class
)
public class APIUpdateAliyunDiskMsg extends APIMessage {
    /**
     * Required, and validated as an AliyunDiskVO uuid with the account check turned on.
     */
    @APIParam(resourceType = AliyunDiskVO.class, checkAccount = true)
    private String uuid;
    /**
     * Optional, at most 128 characters when present.
     */
    @APIParam(required = false, maxLength = 128)
    private String name;
    @APIParam(required = false, maxLength = 1024)
    private String description;
    /**
     * The three flags are boxed: null leaves the setting as it is.
     */
    @APIParam(required = false)
    private Boolean deleteWithInstance;
    @APIParam(required = false)
    private Boolean deleteAutoSnapshot;
    @APIParam(required = false)
    private Boolean enableAutoSnapshot;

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
     * Returns the boxed value, so callers must test for null before unboxing it, because unboxing
     * a null throws NullPointerException.
     */
    public Boolean isDeleteWithInstance() {
        return deleteWithInstance;
    }

    public Boolean isDeleteAutoSnapshot() {
        return deleteAutoSnapshot;
    }

    public Boolean isEnableAutoSnapshot() {
        return enableAutoSnapshot;
    }

    /**
     * Sets only the uuid, so every optional field is null and, by the class rule, this request
     * changes nothing.
     */
    public static APIUpdateAliyunDiskMsg __example__() {
        APIUpdateAliyunDiskMsg msg = new APIUpdateAliyunDiskMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
