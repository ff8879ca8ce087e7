/*
 * Internal request that names a virtual router by UUID, with its type as a plain string, for
 * syncing route entries. As a HybridNeedReplyMessage it expects a reply.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncAliyunVpcRouteEntryInnerMsg extends HybridNeedReplyMessage {
    private String vRouterUuid;
    private String vRouterType;

    public String getvRouterUuid() {
        return vRouterUuid;
    }

    public void setvRouterUuid(String vRouterUuid) {
        this.vRouterUuid = vRouterUuid;
    }

    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }
}
