/*
 * Asks, with a reply expected, for a disk sync scoped to the one identity zone that izUuid names.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncAliyunDiskInnerMsg extends HybridNeedReplyMessage {
    private String izUuid;
    /**
     * Null syncs every disk of the identity zone.
     */
    private String diskId;

    public String getIzUuid() {
        return izUuid;
    }

    public void setIzUuid(String izUuid) {
        this.izUuid = izUuid;
    }

    public String getDiskId() {
        return diskId;
    }
}
