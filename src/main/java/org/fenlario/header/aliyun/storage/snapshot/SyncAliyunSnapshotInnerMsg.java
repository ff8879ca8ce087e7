/*
 * An internal request, expecting a reply, to sync the snapshots of the data center that
 * dataCenterUuid names.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncAliyunSnapshotInnerMsg extends HybridNeedReplyMessage {
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }
}
