/*
 * Internal request, needing a reply, to sync virtual border routers for the data center given by
 * dataCenterUuid.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncVirtualBorderRouterInnerMsg extends HybridNeedReplyMessage {
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }
}
