/*
 * Aliyun client message that carries one vSwitchId for fetching vSwitch properties. @ApiTimeout
 * ties its timeout to APIAddIdentityZoneFromRemoteMsg.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;

@ApiTimeout(apiClasses = {APIAddIdentityZoneFromRemoteMsg.class})
public class SyncVSwitchPropertyMsg extends ProcessAliyunMsg implements AliyunClientMessage {

    private String vSwitchId;

    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }
}
