/*
 * A synchronous-call request holding a primary storage reference and an access token, each
 * declared through @APIParam and accessed through plain getters and setters. It implements the
 * XSky and primary storage message interfaces, and getAccessToken overrides their method.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APIGetProtectionSitesMsg extends APISyncCallMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;

    /**
     * Overrides a supertype method, so interface-typed handlers can read the token from this
     * message.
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
     * Fills both fields from uuid(), so the sample has neither the storage reference nor the token
     * null.
     */
    public static APIGetProtectionSitesMsg __example__() {
        APIGetProtectionSitesMsg msg = new APIGetProtectionSitesMsg();
        msg.setPrimaryStorageUuid(uuid());
        msg.setAccessToken(uuid());
        return msg;
    }
}
