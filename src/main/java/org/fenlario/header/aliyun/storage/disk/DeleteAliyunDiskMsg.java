/*
 * Carries two ids, the disk uuid and its identity zone uuid, in a message whose sender waits for a
 * reply. Neither field is checked here, so the sender must set both before sending.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

/**
 * Sent by the disk cascade to the storage service (AliyunDiskManagerImpl), which deletes the disk
 * at Aliyun and then its row.
 */
public class DeleteAliyunDiskMsg extends HybridNeedReplyMessage {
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
