/*
 * Internal request that carries the data center uuid for a user VPN gateway sync.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

public class SyncVpcUserVpnGatewayInnerMsg extends HybridNeedReplyMessage {
    private String dataCenterUuid;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }
}
