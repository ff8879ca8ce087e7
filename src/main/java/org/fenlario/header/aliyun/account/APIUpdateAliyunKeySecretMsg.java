/*
 * REST action PUT /hybrid/aliyun/key-secret/{uuid}/actions for the name and description of one
 * stored key, answered with APIUpdateAliyunKeySecretEvent.
 */
package org.fenlario.header.aliyun.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.account.HybridAccountVO;

/**
 * A null name or description leaves the stored value as it is.
 */
@Action(category = "aliyun.account")
@RestRequest(
        path = "/hybrid/aliyun/key-secret/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateAliyunKeySecretEvent.class
)
public class APIUpdateAliyunKeySecretMsg extends APIMessage {
    /**
     * Filled from the {uuid} path segment and checked as a HybridAccountVO uuid under the account
     * check.
     */
    @APIParam(resourceType = HybridAccountVO.class, checkAccount = true)
    private String uuid;
    /**
     * Optional and at most 128 characters. Unlike name on APIAddAliyunKeySecretMsg, it has no
     * emptyString = false, so this annotation does not rule out an empty name.
     */
    @APIParam(required = false, maxLength = 128)
    private String name;
    /**
     * The same 1024-character limit that applies when a key is added.
     */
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

    public static APIUpdateAliyunKeySecretMsg __example__() {
        // Sets only uuid, so name and description stay null and the example changes nothing.
        APIUpdateAliyunKeySecretMsg msg = new APIUpdateAliyunKeySecretMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
