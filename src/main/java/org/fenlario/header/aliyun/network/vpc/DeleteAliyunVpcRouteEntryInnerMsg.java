/*
 * Request naming one route entry by its uuid, sent expecting a reply. The uuid is not checked
 * here.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class DeleteAliyunVpcRouteEntryInnerMsg extends HybridNeedReplyMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
