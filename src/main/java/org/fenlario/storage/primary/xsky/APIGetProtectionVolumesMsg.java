/*
 * A synchronous API request asking for volumes that can be protected on an XSky primary storage.
 * It carries the storage UUID and an access token, which it exposes through XSkyMessage, plus
 * optional limit, offset and poolId values. These match the parameters of
 * XSkyApi.listBlockVolumesToProtect.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class APIGetProtectionVolumesMsg extends APISyncCallMessage implements XSkyMessage, PrimaryStorageMessage {
    /**
     * Validated as the UUID of an existing PrimaryStorageVO resource.
     */
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    /**
     * Must be non-empty and at most 64 characters long.
     */
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;

    /**
     * The paging and pool fields are optional. Any left null are omitted from the query filter by
     * listBlockVolumesToProtect.
     */
    @APIParam(required = false)
    private Long limit;
    @APIParam(required = false)
    private Long offset;
    @APIParam(required = false)
    private Long poolId;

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

    public Long getLimit() {
        return limit;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getOffset() {
        return offset;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public Long getPoolId() {
        return poolId;
    }

    public void setPoolId(Long poolId) {
        this.poolId = poolId;
    }

    /**
     * Sample instance with every field left null.
     */
    public static APIGetProtectionVolumesMsg __example__() {
        APIGetProtectionVolumesMsg msg = new APIGetProtectionVolumesMsg();

        return msg;
    }
}
