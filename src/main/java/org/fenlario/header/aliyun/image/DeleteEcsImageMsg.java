/*
 * ProcessAliyunMsg marked as AliyunClientMessage that carries one ECS image id. That id is the
 * Aliyun-side identifier kept in the inventory, not the local uuid.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DeleteEcsImageMsg extends ProcessAliyunMsg implements AliyunClientMessage{
    private String ecsImageId;

    public String getEcsImageId() {
        return ecsImageId;
    }

    public void setEcsImageId(String ecsImageId) {
        this.ecsImageId = ecsImageId;
    }
}
