/*
 * Message holding the snapshotIds as a single string. The code neither splits nor checks it, so
 * its format is up to whoever reads it.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class SyncAliyunSnapshotRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String snapshotIds;

    public String getSnapshotIds() {
        return snapshotIds;
    }

    public void setSnapshotIds(String snapshotIds) {
        this.snapshotIds = snapshotIds;
    }
}
