/*
 * A request message that names a group by numeric id together with a primary storage reference and
 * an access token, all declared as @APIParam fields with plain accessors. The token getter
 * overrides a supertype method for interface-level access.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APIDeleteProtectionGroupMsg extends APIMessage implements XSkyMessage, PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;
    /**
     * A primitive long, so a message built without calling setGroupId carries 0, which is also
     * what the sample factory leaves here.
     */
    @APIParam
    private long groupId;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    /**
     * Overrides a supertype method, making the token readable through the implemented interfaces.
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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns an instance whose two strings are null and whose groupId is 0.
     */
    public static APIDeleteProtectionGroupMsg __example__() {
        APIDeleteProtectionGroupMsg msg = new APIDeleteProtectionGroupMsg();
        return msg;
    }
}
