/*
 * Result of an OSS-to-ECS import. It holds the new image's remote id and name, its OS type, its
 * creation time as text, and a task id of the kind CancelImportImageMsg takes.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class ImportImageFromOssToEcsReply extends ProcessAliyunReply {
    private String ecsImageId;
    private String ecsImageName;
    private String osType;
    /**
     * Creation time kept as text, like EcsImageProperty.creationTime; it is not parsed here.
     */
    private String createTime;
    /**
     * Set only when the import task did not succeed.
     */
    private String taskId;

    public String getEcsImageId() {
        return ecsImageId;
    }

    public void setEcsImageId(String ecsImageId) {
        this.ecsImageId = ecsImageId;
    }

    public String getEcsImageName() {
        return ecsImageName;
    }

    public void setEcsImageName(String ecsImageName) {
        this.ecsImageName = ecsImageName;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
