/*
 * Reply holding the created snapshot's AliyunSnapshotProperty, alongside the regionId from
 * ProcessAliyunReply.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * The new snapshot as Aliyun describes it after taking it.
 */
public class CreateAliyunSnapshotRemoteReply extends ProcessAliyunReply {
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
