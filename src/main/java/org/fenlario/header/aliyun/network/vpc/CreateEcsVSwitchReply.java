/*
 * Reply for creating an ECS vSwitch, carrying the new vSwitch id on top of the common
 * ProcessAliyunReply state.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsVSwitchReply extends ProcessAliyunReply {
    private String vSwitchId;
    private String requestId;

    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }

    public String getRequestId() {
        return requestId;
    }
}
