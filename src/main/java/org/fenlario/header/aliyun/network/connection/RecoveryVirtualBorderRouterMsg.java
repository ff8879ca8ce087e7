/*
 * Request to recover one virtual border router identified by vbrId; its ApiTimeout names
 * APIRecoveryVirtualBorderRouterRemoteMsg, and vbrId stays null until set.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIRecoveryVirtualBorderRouterRemoteMsg.class})
public class RecoveryVirtualBorderRouterMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vbrId;

    public String getVbrId() {
        return vbrId;
    }

    public void setVbrId(String vbrId) {
        this.vbrId = vbrId;
    }
}
