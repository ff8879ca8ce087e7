/*
 * A request message with a primary storage reference, a name, an access token and a numeric
 * protection host id, all declared through @APIParam and exposed through getters and setters. The
 * access token getter overrides a supertype method, so the token can be read through XSkyMessage
 * or PrimaryStorageMessage handling.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APICreateProtectionGatewayMsg extends APIMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 2048)
    private String name;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;
    @APIParam
    private long protectionHostId;

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public long getProtectionHostId() {
        return protectionHostId;
    }

    public void setProtectionHostId(long protectionHostId) {
        this.protectionHostId = protectionHostId;
    }

    /**
     * Returns a bare instance in which the three strings stay null and protectionHostId stays 0.
     */
    public static APICreateProtectionGatewayMsg __example__() {
        APICreateProtectionGatewayMsg msg = new APICreateProtectionGatewayMsg();
        return msg;
    }
}
