/*
 * Internal message carrying one VPC UUID for virtual-router syncing; as a HybridNeedReplyMessage
 * it is answered by a reply.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncAliyunVirtualRouterInnerMsg extends HybridNeedReplyMessage {
    private String vpcUuid;

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }
}
