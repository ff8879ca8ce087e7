/*
 * REST request DELETE /hybrid/aliyun/key-secret/{uuid} for one stored key, named by its
 * HybridAccountVO uuid and answered with APIDeleteAliyunKeySecretEvent. It extends
 * APIDeleteMessage, whose own fields are not set here.
 */
package org.fenlario.header.aliyun.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.account.HybridAccountVO;

@Action(category = "aliyun.account")
@RestRequest(
        path = "/hybrid/aliyun/key-secret/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteAliyunKeySecretEvent.class
)
public class APIDeleteAliyunKeySecretMsg extends APIDeleteMessage {
    /**
     * Filled from the {uuid} path segment. resourceType and checkAccount declare it as a
     * HybridAccountVO uuid that is subject to the account check.
     */
    @APIParam(resourceType = HybridAccountVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteAliyunKeySecretMsg __example__() {
        APIDeleteAliyunKeySecretMsg msg = new APIDeleteAliyunKeySecretMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
