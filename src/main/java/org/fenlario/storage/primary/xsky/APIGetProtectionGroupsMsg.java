/*
 * A synchronous-call request holding a primary storage reference and an access token, both
 * declared through @APIParam with plain accessors. It implements the XSky and primary storage
 * message interfaces, and its token getter overrides their declaration.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APIGetProtectionGroupsMsg extends APISyncCallMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    /**
     * Overrides a supertype method, so the token is reachable through either implemented
     * interface.
     */
    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Both fields are set from uuid(), so the sample message has neither field null.
     */
    public static APIGetProtectionGroupsMsg __example__() {
        APIGetProtectionGroupsMsg msg = new APIGetProtectionGroupsMsg();
        msg.setPrimaryStorageUuid(uuid());
        msg.setAccessToken(uuid());
        return msg;
    }
}
