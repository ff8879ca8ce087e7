/*
 * REST action PUT /hybrid/aliyun/key-secret/{uuid}/detach, the counterpart of the attach action.
 * It names one key by its HybridAccountVO uuid and is answered with APIDetachAliyunKeyEvent.
 */
package org.fenlario.header.aliyun.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.account.HybridAccountVO;

@Action(category = "aliyun.account")
@RestRequest(
        path = "/hybrid/aliyun/key-secret/{uuid}/detach",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIDetachAliyunKeyEvent.class
)
public class APIDetachAliyunKeyMsg extends APIMessage {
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

    public static APIDetachAliyunKeyMsg __example__() {
        APIDetachAliyunKeyMsg msg = new APIDetachAliyunKeyMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
