/*
 * Request for DELETE /hybrid/key-secret/{uuid}, answered by APIDeleteHybridKeySecretEvent. It
 * extends APIDeleteMessage rather than APIMessage. As a HybridAccountMessage its uuid doubles as
 * the routing key, so getUuid and getHybridAccountUuid always agree.
 */
package org.fenlario.header.hybrid.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.account.HybridAccountVO;

@Action(category = "hybrid.account")
@RestRequest(
        path = "/hybrid/key-secret/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteHybridKeySecretEvent.class
)
public class APIDeleteHybridKeySecretMsg extends APIDeleteMessage implements HybridAccountMessage {
    /**
     * Declared as a HybridAccountVO uuid with checkAccount set; the same value serves as path
     * variable and routing key.
     */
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

    public static APIDeleteHybridKeySecretMsg __example__() {
        APIDeleteHybridKeySecretMsg msg = new APIDeleteHybridKeySecretMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
