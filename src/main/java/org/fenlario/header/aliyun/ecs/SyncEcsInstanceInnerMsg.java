/*
 * Request that expects a reply, carrying a data center uuid and an onlyZstack flag.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncEcsInstanceInnerMsg extends HybridNeedReplyMessage {

    private String dataCenterUuid;

    /**
     * A boxed Boolean that stays null unless set, unlike the primitive flag in SyncEcsInstanceMsg,
     * which defaults to true.
     */
    private Boolean onlyZstack;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public Boolean getOnlyZstack() {
        return onlyZstack;
    }

    public void setOnlyZstack(Boolean onlyZstack) {
        this.onlyZstack = onlyZstack;
    }
}
