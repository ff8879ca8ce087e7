/*
 * Request that names one disk by diskId. The account and region are taken from ProcessAliyunMsg,
 * and no other field is needed.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * Releases one disk; it is answered with a DeleteAliyunDiskReply.
 */
public class DeleteAliyunDiskRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String diskId;

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }
}
