/*
 * Request message that carries one value, the id of an ECS instance, on top of what
 * ProcessAliyunMsg and AliyunClientMessage supply; the only state is ecsId, read and written
 * through its getter and setter.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class AllocateEipToEcsMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String ecsId;

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }
}
