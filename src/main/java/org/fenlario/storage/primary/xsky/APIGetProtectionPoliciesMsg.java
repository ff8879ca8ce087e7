/*
 * A synchronous-call request that holds a primary storage reference and an access token as
 * @APIParam fields with getters and setters. It implements the XSky and primary storage
 * interfaces, whose access token method getAccessToken overrides.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APIGetProtectionPoliciesMsg extends APISyncCallMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    /**
     * Overrides a supertype method so handlers typed to the interface can read the token.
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
     * Both fields are filled from uuid(), so the sample message carries no null value.
     */
    public static APIGetProtectionPoliciesMsg __example__() {
        APIGetProtectionPoliciesMsg msg = new APIGetProtectionPoliciesMsg();
        msg.setPrimaryStorageUuid(uuid());
        msg.setAccessToken(uuid());
        return msg;
    }
}
