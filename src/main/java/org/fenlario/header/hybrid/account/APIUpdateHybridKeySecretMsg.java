/*
 * Request for PUT /hybrid/key-secret/{uuid}/actions that renames or redescribes a stored key,
 * answered by APIUpdateHybridKeySecretEvent with the key's inventory. Only uuid is required; name
 * and description are optional and have length caps set by @APIParam.
 */
package org.fenlario.header.hybrid.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.account.HybridAccountVO;

/**
 * A null name or description leaves the stored value as it is.
 */
@Action(category = "hybrid.account")
@RestRequest(
        path = "/hybrid/key-secret/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateHybridKeySecretEvent.class
)
public class APIUpdateHybridKeySecretMsg extends APIMessage {
    @APIParam(resourceType = HybridAccountVO.class, checkAccount = true)
    private String uuid;

    /**
     * Optional, with maxLength 128.
     */
    @APIParam(required = false, maxLength = 128)
    private String name;

    /**
     * Optional, with maxLength 1024, eight times the name's cap.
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

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Sample request that sets only uuid and name, so description stays null and, per the class
     * comment, keeps its stored value.
     */
    public static APIUpdateHybridKeySecretMsg __example__() {
        APIUpdateHybridKeySecretMsg msg = new APIUpdateHybridKeySecretMsg();
        msg.setUuid(uuid());
        msg.setName("new-name");
        return msg;
    }
}
