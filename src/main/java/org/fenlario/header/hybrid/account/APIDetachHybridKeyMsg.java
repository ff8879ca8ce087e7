/*
 * Request for PUT /hybrid/key-secret/{uuid}/detach, the counterpart of the attach request,
 * answered by APIDetachHybridKeyEvent. Its uuid is read back only through getHybridAccountUuid,
 * the HybridAccountMessage method that selects how the message is routed.
 */
package org.fenlario.header.hybrid.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.account.HybridAccountVO;

@Action(category = "hybrid.account")
@RestRequest(
        path = "/hybrid/key-secret/{uuid}/detach",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIDetachHybridKeyEvent.class
)
public class APIDetachHybridKeyMsg extends APIMessage implements HybridAccountMessage {
    @APIParam(resourceType = HybridAccountVO.class, checkAccount = true)
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getHybridAccountUuid() {
        return uuid;
    }

    /**
     * Sample request: a uuid from uuid() is the only field to set.
     */
    public static APIDetachHybridKeyMsg __example__() {
        APIDetachHybridKeyMsg msg = new APIDetachHybridKeyMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
