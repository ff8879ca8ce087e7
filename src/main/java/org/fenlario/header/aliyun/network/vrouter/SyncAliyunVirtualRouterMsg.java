/*
 * Message marked as an AliyunClientMessage that carries a vpcId and a vRouterId for syncing
 * virtual routers.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APISyncAliyunVirtualRouterFromRemoteMsg.class})
public class SyncAliyunVirtualRouterMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vpcId;
    private String vRouterId;

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    // getvRouterId keeps the lower-case v, so bean introspection still derives the property name
    // vRouterId.
    public String getvRouterId() {
        return vRouterId;
    }

    public void setvRouterId(String vRouterId) {
        this.vRouterId = vRouterId;
    }
}
