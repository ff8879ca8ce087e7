/*
 * Request naming the disk to snapshot and the new snapshot's name and description, sent with the
 * account and region from ProcessAliyunMsg. No field has a default; all are set before sending.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * Takes a snapshot of one disk. A null description is left out of the request.
 */
public class CreateAliyunSnapshotRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String diskId;
    private String name;
    private String description;

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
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
