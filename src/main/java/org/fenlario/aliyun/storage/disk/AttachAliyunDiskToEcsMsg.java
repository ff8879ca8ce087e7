/*
 * Request carrying the ECS instance id and disk id for an attach, plus whether the disk is deleted
 * together with the instance. It extends ProcessAliyunMsg and is marked as an AliyunClientMessage.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class AttachAliyunDiskToEcsMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsId;
    private String diskId;
    /**
     * Primitive, so it is false unless the sender sets it.
     */
    private boolean deleteWithInstance;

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

    public boolean isDeleteWithInstance() {
        return deleteWithInstance;
    }

    public void setDeleteWithInstance(boolean deleteWithInstance) {
        this.deleteWithInstance = deleteWithInstance;
    }
}
