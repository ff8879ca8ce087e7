package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

/**
 * Sent by the disk cascade to the storage service, whose handler does not take it.
 */
public class DetachAliyunDiskMsg extends HybridNeedReplyMessage {
    private String uuid;
    private String identityZoneUuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }
}
