/*
 * Internal hybrid message that needs a reply and names a data center by uuid, with an allocated
 * flag for the sync.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncEipFromRemoteInnerMsg extends HybridNeedReplyMessage {
    private String dcUuid;
    /**
     * Starts false, so a sender that never calls setAllocated sends false.
     */
    private boolean allocated = false;

    public String getDcUuid() {
        return dcUuid;
    }

    public void setDcUuid(String dcUuid) {
        this.dcUuid = dcUuid;
    }

    public boolean isAllocated() {
        return allocated;
    }

    public void setAllocated(boolean allocated) {
        this.allocated = allocated;
    }
}
