/*
 * Aliyun client message that names one vSwitch to delete by its remote vswitchId. @ApiTimeout ties
 * its timeout to APIDeleteEcsVSwitchRemoteMsg.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteEcsVSwitchRemoteMsg.class})
public class DeleteVSwitchMsg extends ProcessAliyunMsg implements AliyunClientMessage{
    private String vswitchId;

    public String getVswitchId() {
        return vswitchId;
    }

    public void setVswitchId(String vswitchId) {
        this.vswitchId = vswitchId;
    }
}
