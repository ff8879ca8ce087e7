/*
 * Request to the Aliyun client layer that carries an EIP id, an ECS id and an attach type, on top
 * of what ProcessAliyunMsg provides. It holds only fields with getters and setters, and nothing
 * here checks them.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class AttachEipToEcsMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String eipId;
    private String ecsId;
    /**
     * Free-form string: this class enforces no set of accepted attach type values.
     */
    private String attachType;

    public String getEipId() {
        return eipId;
    }

    public void setEipId(String eipId) {
        this.eipId = eipId;
    }

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }
}
