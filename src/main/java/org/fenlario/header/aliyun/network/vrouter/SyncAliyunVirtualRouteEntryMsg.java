/*
 * Internal Aliyun client request naming a virtual router by id, with its type as a plain string
 * rather than a VRouterType. It also implements AliyunClientMessage, and its @ApiTimeout
 * annotation names APISyncAliyunRouteEntryFromRemoteMsg, linking this message's timeout to that
 * API message.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APISyncAliyunRouteEntryFromRemoteMsg.class})
public class SyncAliyunVirtualRouteEntryMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vRouterId;
    private String vRouterType;

    public String getvRouterId() {
        return vRouterId;
    }

    public void setvRouterId(String vRouterId) {
        this.vRouterId = vRouterId;
    }

    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }
}
