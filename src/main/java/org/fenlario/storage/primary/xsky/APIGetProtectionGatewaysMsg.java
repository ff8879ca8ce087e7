/*
 * A request message carrying only a primary storage reference and an access token. It extends
 * APISyncCallMessage rather than APIMessage, and it still implements the XSky and primary storage
 * interfaces. Both fields are @APIParam-declared, and getAccessToken overrides a supertype method.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APIGetProtectionGatewaysMsg extends APISyncCallMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    /**
     * Overrides the supertype declaration so that interface-typed handlers can read the token.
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
     * Fills both fields from uuid(), so the sample has no null parameter, and its token is in UUID
     * form.
     */
    public static APIGetProtectionGatewaysMsg __example__() {
        APIGetProtectionGatewaysMsg msg = new APIGetProtectionGatewaysMsg();
        msg.setPrimaryStorageUuid(uuid());
        msg.setAccessToken(uuid());
        return msg;
    }
}
