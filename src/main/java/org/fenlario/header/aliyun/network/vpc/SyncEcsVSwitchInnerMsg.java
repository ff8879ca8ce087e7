/*
 * Internal request that expects a reply and carries a data center UUID and a vSwitch id. It
 * mirrors the fields of APISyncEcsVSwitchFromRemoteMsg, except that the UUID is named dcUuid.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncEcsVSwitchInnerMsg extends HybridNeedReplyMessage {

    private String dcUuid;

    private String vSwitchId;

    public String getDcUuid() {
        return dcUuid;
    }

    public void setDcUuid(String dcUuid) {
        this.dcUuid = dcUuid;
    }

    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }
}
