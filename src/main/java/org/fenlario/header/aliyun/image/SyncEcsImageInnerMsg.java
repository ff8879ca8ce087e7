/*
 * Internal request, expecting a reply, to sync the ECS images of one data center with the remote
 * list for a single owner type. SyncEcsImageInnerReply carries the outcome back.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncEcsImageInnerMsg extends HybridNeedReplyMessage {
    private String dataCenterUuid;
    /**
     * The toString() of an EcsImageType; null means custom images.
     */
    private String type;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
