/*
 * Reply holding a list of AliyunSnapshotProperty. The list starts empty, so an unfilled reply
 * returns an empty list, though setProperties can replace it with any list or null.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncAliyunSnapshotRemoteReply extends ProcessAliyunReply {
    private List<AliyunSnapshotProperty> properties = new ArrayList<>();

    public List<AliyunSnapshotProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<AliyunSnapshotProperty> properties) {
        this.properties = properties;
    }
}
