/*
 * Carries the uuid of the disk to detach and the uuid of its identity zone, in a message that
 * expects a reply. Both are plain strings with no validation, so the sender fills them in before
 * sending.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

/**
 * Sent by the disk cascade to the storage service (AliyunDiskManagerImpl), which detaches the disk
 * at Aliyun from the instance its row names.
 */
public class DetachAliyunDiskMsg extends HybridNeedReplyMessage {
    private String uuid;
    private String identityZoneUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIdentityZoneUuid() {
        return identityZoneUuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }
}
