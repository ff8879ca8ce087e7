/*
 * A synchronous-call request that holds a primary storage reference and an access token, both
 * @APIParam-declared with plain accessors. The token getter overrides a supertype method declared
 * by an implemented interface or superclass.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APIGetProtectionPoolsMsg extends APISyncCallMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;

    /**
     * Overrides the supertype declaration, so the token is readable without knowing this concrete
     * class.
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
     * Unlike the sibling request samples, this returns a bare instance with both the storage
     * reference and the token left null.
     */
    public static APIGetProtectionPoolsMsg __example__() {
        APIGetProtectionPoolsMsg msg = new APIGetProtectionPoolsMsg();
        return msg;
    }
}
