/*
 * REST request to delete one disk record. The DELETE path's {uuid} part matches the uuid field, so
 * the id travels in the URL and no parameterName is set, and the reply is
 * APIDeleteAliyunDiskFromLocalEvent. __example__ returns a request with one generated uuid.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.disk")
@RestRequest(
        path = "/hybrid/aliyun/disk/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteAliyunDiskFromLocalEvent.class
)
public class APIDeleteAliyunDiskFromLocalMsg extends APIDeleteMessage {
    /**
     * checkAccount makes the disk go through the account check on its AliyunDiskVO before
     * deletion.
     */
    @APIParam(resourceType = AliyunDiskVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteAliyunDiskFromLocalMsg __example__() {
        APIDeleteAliyunDiskFromLocalMsg msg = new APIDeleteAliyunDiskFromLocalMsg();

        msg.setUuid(uuid());

        return msg;
    }
}
