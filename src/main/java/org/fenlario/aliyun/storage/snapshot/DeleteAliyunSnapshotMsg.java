/*
 * Message holding one snapshotId string, which is read and written only through getDiskId and
 * setDiskId.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DeleteAliyunSnapshotMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String snapshotId;

    public String getDiskId() {
        return snapshotId;
    }

    public void setDiskId(String snapshotId) {
        this.snapshotId = snapshotId;
    }
}
