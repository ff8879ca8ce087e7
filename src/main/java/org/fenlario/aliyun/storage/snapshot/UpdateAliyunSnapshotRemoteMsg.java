/*
 * Request naming one snapshot by id, together with its new name and description, sent with the
 * account and region from ProcessAliyunMsg.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * Renames or re-describes one snapshot. A null name or description is left out of the request.
 */
public class UpdateAliyunSnapshotRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    /**
     * Picks the snapshot. If neither name nor description is set, the request carries nothing to
     * change.
     */
    private String snapshotId;
    private String name;
    private String description;

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
