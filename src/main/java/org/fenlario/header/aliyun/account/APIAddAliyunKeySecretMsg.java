/*
 * REST request for POST /hybrid/aliyun/key-secret that stores an Aliyun access key and secret
 * under a name; it is answered with APIAddAliyunKeySecretEvent. The @APIParam annotations declare
 * the input rules: name, key and secret are at most 128 characters and may not be empty, while
 * description is optional and may be up to 1024 characters. Fields arrive under the "params" body
 * parameter.
 */
package org.fenlario.header.aliyun.account;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.account")
@RestRequest(
        path = "/hybrid/aliyun/key-secret",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddAliyunKeySecretEvent.class
)
public class APIAddAliyunKeySecretMsg extends APICreateMessage {
    @APIParam(maxLength = 128, emptyString = false)
    private String name;
    @APIParam(maxLength = 128, emptyString = false)
    private String key;
    @APIParam(maxLength = 128, emptyString = false)
    private String secret;
    @APIParam(required = false, maxLength = 1024)
    private String description;
    /**
     * Only an admin may name another account; without it the key is filed under the caller's own
     * account.
     */
    @APIParam(required = false)
    private String accountUuid;
    /**
     * Set by HybridAccountApiInterceptor: true only for the first key of the account.
     */
    @APIParam(required = false)
    private boolean current;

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

    public String getDescription() {
        return description;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public static APIAddAliyunKeySecretMsg __example__() {
        // Sets only name, key and secret, the fields not marked required = false. Description and
        // accountUuid stay null, and current stays false.
        APIAddAliyunKeySecretMsg msg = new APIAddAliyunKeySecretMsg();
        msg.setName("key");
        msg.setKey("access-key-id");
        msg.setSecret("access-key-secret");
        return msg;
    }
}
