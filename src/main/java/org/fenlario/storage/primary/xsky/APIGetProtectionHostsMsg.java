/*
 * A synchronous-call request with two @APIParam fields, a primary storage reference and an access
 * token, that are read and written through plain accessors. getAccessToken overrides a supertype
 * method so the interfaces this class implements can expose the token.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APIGetProtectionHostsMsg extends APISyncCallMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;

    /**
     * Overrides the supertype declaration, so interface-typed code gets this field.
     */
    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Sets both fields from uuid(), so the sample message has neither the storage reference nor
     * the token null.
     */
    public static APIGetProtectionHostsMsg __example__() {
        APIGetProtectionHostsMsg msg = new APIGetProtectionHostsMsg();
        msg.setPrimaryStorageUuid(uuid());
        msg.setAccessToken(uuid());
        return msg;
    }
}
