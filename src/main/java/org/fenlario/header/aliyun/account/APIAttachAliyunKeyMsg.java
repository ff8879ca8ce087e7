/*
 * REST action PUT /hybrid/aliyun/key-secret/{uuid}/attach. It names one key by the uuid of its
 * HybridAccountVO and is answered with APIAttachAliyunKeyEvent.
 */
package org.fenlario.header.aliyun.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.account.HybridAccountVO;

/**
 * Makes this key the current one of the account.
 */
@Action(category = "aliyun.account")
@RestRequest(
        path = "/hybrid/aliyun/key-secret/{uuid}/attach",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIAttachAliyunKeyEvent.class
)
public class APIAttachAliyunKeyMsg extends APIMessage {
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

    public static APIAttachAliyunKeyMsg __example__() {
        APIAttachAliyunKeyMsg msg = new APIAttachAliyunKeyMsg();
        // uuid() comes from a superclass; the example carries only this one field.
        msg.setUuid(uuid());
        return msg;
    }
}
