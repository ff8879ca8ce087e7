/*
 * Reply from a remote instance creation, adding four string fields to what ProcessAliyunReply
 * already carries.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsInstanceReply extends ProcessAliyunReply {
    private String ecsInstanceId;
    private String ecsPrivateIp;
    private String rootVolumeId;
    /**
     * Kept as a String, while EcsInstanceInventory takes its expire date as a Timestamp, so moving
     * it into an inventory needs a parse step.
     */
    private String expireTime;

    public String getEcsInstanceId() {
        return ecsInstanceId;
    }

    public void setEcsInstanceId(String ecsInstanceId) {
        this.ecsInstanceId = ecsInstanceId;
    }

    public String getEcsPrivateIp() {
        return ecsPrivateIp;
    }

    public void setEcsPrivateIp(String ecsPrivateIp) {
        this.ecsPrivateIp = ecsPrivateIp;
    }

    public String getRootVolumeId() {
        return rootVolumeId;
    }

    public void setRootVolumeId(String rootVolumeId) {
        this.rootVolumeId = rootVolumeId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
