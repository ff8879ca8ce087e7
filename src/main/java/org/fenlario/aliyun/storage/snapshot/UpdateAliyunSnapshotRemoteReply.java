/*
 * Reply holding the snapshot's AliyunSnapshotProperty after the change, alongside the regionId
 * from ProcessAliyunReply.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * The snapshot as Aliyun describes it after the change.
 */
public class UpdateAliyunSnapshotRemoteReply extends ProcessAliyunReply {
    /**
     * Null until set; AliyunSnapshotProperty compares by snapshotId only.
     */
    private AliyunSnapshotProperty property;

    public AliyunSnapshotProperty getProperty() {
        return property;
    }

    public void setProperty(AliyunSnapshotProperty property) {
        this.property = property;
    }
}
