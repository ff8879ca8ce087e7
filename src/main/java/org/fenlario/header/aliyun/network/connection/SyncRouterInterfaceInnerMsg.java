/*
 * Internal request, needing a reply, to sync router interfaces for the data center given by
 * dataCenterUuid.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncRouterInterfaceInnerMsg extends HybridNeedReplyMessage {
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }
}
