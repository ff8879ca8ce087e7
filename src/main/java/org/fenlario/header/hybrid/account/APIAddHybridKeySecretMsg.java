/*
 * Describes the REST request that stores a named key and secret for a hybrid cloud type. It is
 * posted to /hybrid/key-secret with its fields under "params" and answered by
 * APIAddHybridKeySecretEvent. Three strings are required, and type is limited to a fixed list.
 */
package org.fenlario.header.hybrid.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.account")
@RestRequest(
        path = "/hybrid/key-secret",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddHybridKeySecretEvent.class
)
public class APIAddHybridKeySecretMsg extends APICreateMessage {
    /**
     * name, key and secret follow the same rule: required, non-empty and at most 128 characters.
     */
    @APIParam(maxLength = 128, emptyString = false)
    private String name;

    @APIParam(maxLength = 128, emptyString = false)
    private String key;

    @APIParam(maxLength = 128, emptyString = false)
    private String secret;

    /**
     * The types AliyunAccountFactory serves; the handler turns the value into a HybridType.
     */
    @APIParam(validValues = {"aliyun", "AliyunNAS", "AliyunEBS", "AliyunSms"})
    private String type;

    /**
     * Optional, up to 1024 characters.
     */
    @APIParam(required = false, maxLength = 1024)
    private String description;

    /**
     * Without it the key is filed under the caller's own account.
     */
    @APIParam(required = false)
    private String accountUuid;

    /**
     * A primitive, so an omitted flag reads as false and never as null.
     */
    @APIParam(required = false)
    private boolean current;

    /**
     * Also false when omitted.
     */
    @APIParam(required = false)
    private boolean sync;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public boolean getCurrent() {
        return current;
    }

    public boolean getSync() {
        return sync;
    }

    /**
     * Fills the four required fields, with type "aliyun". description, accountUuid and both flags
     * keep their defaults.
     */
    public static APIAddHybridKeySecretMsg __example__() {
        APIAddHybridKeySecretMsg msg = new APIAddHybridKeySecretMsg();
        msg.setName("key");
        msg.setKey("access-key-id");
        msg.setSecret("access-key-secret");
        msg.setType("aliyun");
        return msg;
    }
}
