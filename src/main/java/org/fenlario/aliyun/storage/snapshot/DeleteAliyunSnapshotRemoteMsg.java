/*
 * Request carrying the ids of the snapshots to delete, with the account and region from
 * ProcessAliyunMsg.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * Deletes the snapshots with the given ids, one after another; it is answered with a
 * DeleteAliyunSnapshotReply.
 */
public class DeleteAliyunSnapshotRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    /**
     * The list is stored as passed, not copied, so later changes made by the caller show through.
     * It is null until set.
     */
    private List<String> snapshotIds;

    public List<String> getSnapshotIds() {
        return snapshotIds;
    }

    public void setSnapshotIds(List<String> snapshotIds) {
        this.snapshotIds = snapshotIds;
    }
}
