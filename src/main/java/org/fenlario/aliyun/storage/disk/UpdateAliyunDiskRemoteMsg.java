/*
 * Request holding one disk's id and the attributes to change, sent with the account and region
 * from ProcessAliyunMsg. Every attribute is a boxed type, so each starts as null, and only the
 * ones a caller sets are sent.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * Changes the attributes of one disk. A null field is left out of the request, so Aliyun keeps
 * that attribute as it is.
 */
public class UpdateAliyunDiskRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String diskId;
    private String name;
    private String description;
    /**
     * Boolean rather than boolean, as for the two flags below, so there are three states: null
     * leaves the setting alone, and true or false sets it.
     */
    private Boolean deleteWithInstance;
    private Boolean deleteAutoSnapshot;
    private Boolean enableAutoSnapshot;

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

    public Boolean getDeleteWithInstance() {
        return deleteWithInstance;
    }

    public void setDeleteWithInstance(Boolean deleteWithInstance) {
        this.deleteWithInstance = deleteWithInstance;
    }

    public Boolean getDeleteAutoSnapshot() {
        return deleteAutoSnapshot;
    }

    public void setDeleteAutoSnapshot(Boolean deleteAutoSnapshot) {
        this.deleteAutoSnapshot = deleteAutoSnapshot;
    }

    public Boolean getEnableAutoSnapshot() {
        return enableAutoSnapshot;
    }

    public void setEnableAutoSnapshot(Boolean enableAutoSnapshot) {
        this.enableAutoSnapshot = enableAutoSnapshot;
    }
}
