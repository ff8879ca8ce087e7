/*
 * Internal request, needing a reply, to sync access points for the data center in dataCenterUuid;
 * apId carries one access point id, and both stay null until set.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncAccessPointInnerMsg extends HybridNeedReplyMessage {
    private String dataCenterUuid;
    private String apId;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }
}
