/*
 * Request naming the ECS instance id and disk id for a detach. Both are plain strings set by the
 * sender, and nothing here checks that they are present.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DetachAliyunDiskFromEcsMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsId;
    private String diskId;

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }
}
