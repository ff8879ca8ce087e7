/*
 * Request naming one virtual border router by vbrId, which stays null until set; its ApiTimeout
 * names APITerminateVirtualBorderRouterRemoteMsg.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APITerminateVirtualBorderRouterRemoteMsg.class})
public class TerminalVirtualBorderRouterMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vbrId;

    public String getVbrId() {
        return vbrId;
    }

    public void setVbrId(String vbrId) {
        this.vbrId = vbrId;
    }
}
