/*
 * Reply to a disk creation, holding the new disk's id and type on top of the regionId kept by
 * ProcessAliyunReply.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * The new disk's id and its type ("data" or "system") as Aliyun reports them.
 */
public class CreateAliyunDiskRemoteReply extends ProcessAliyunReply {
    private String diskId;
    /**
     * Kept as Aliyun's own text; it is not mapped to an enum.
     */
    private String type;

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
