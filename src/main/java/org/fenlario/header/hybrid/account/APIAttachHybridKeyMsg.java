/*
 * Request for PUT /hybrid/key-secret/{uuid}/attach, answered by APIAttachHybridKeyEvent. Its
 * single uuid field fills the path variable. Both getUuid and getHybridAccountUuid return that
 * field, so routing through HybridAccountMessage and ordinary access always read the same value.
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
        path = "/hybrid/key-secret/{uuid}/attach",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIAttachHybridKeyEvent.class
)
public class APIAttachHybridKeyMsg extends APIMessage implements HybridAccountMessage {
    @APIParam(resourceType = HybridAccountVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getHybridAccountUuid() {
        return uuid;
    }

    /**
     * Builds a sample request with only the uuid set, taken from uuid().
     */
    public static APIAttachHybridKeyMsg __example__() {
        APIAttachHybridKeyMsg msg = new APIAttachHybridKeyMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
