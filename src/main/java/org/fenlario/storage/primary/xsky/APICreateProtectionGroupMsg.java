/*
 * API request to create a protection group. It names the primary storage by uuid, which routes it
 * as a PrimaryStorageMessage, and carries a group name, an access token, one policy id and a list
 * of volume ids.
 */
package org.fenlario.storage.primary.xsky;

import java.util.List;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

/**
 * This request creates a protection group on an XSky primary storage: the block volumes, given by
 * numeric id, put under one policy, also given by numeric id.
 */
public class APICreateProtectionGroupMsg extends APIMessage implements XSkyMessage, PrimaryStorageMessage {
    /**
     * Checked as the uuid of an existing PrimaryStorageVO.
     */
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    /**
     * Must be non-empty and no longer than 2048 characters; the token below is capped at 64.
     */
    @APIParam(nonempty = true, maxLength = 2048)
    private String name;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;
    /**
     * A primitive long, so an absent value arrives as 0 rather than null.
     */
    @APIParam
    private long policyId;
    @APIParam
    private List<Long> volumeIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This getter implements the XSkyMessage interface.
     */
    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public List<Long> getVolumeIds() {
        return volumeIds;
    }

    public void setVolumeIds(List<Long> volumeIds) {
        this.volumeIds = volumeIds;
    }

    /**
     * Returns a message with every field at its default: null strings and list, and a policy id of
     * 0.
     */
    public static APICreateProtectionGroupMsg __example__() {
        APICreateProtectionGroupMsg msg = new APICreateProtectionGroupMsg();
        return msg;
    }
}
