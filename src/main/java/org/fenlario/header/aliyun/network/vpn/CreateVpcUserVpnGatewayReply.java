/*
 * Reply that adds one value, gatewayId, to what ProcessAliyunReply carries; the handler sets it
 * and the caller reads it.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateVpcUserVpnGatewayReply extends ProcessAliyunReply {
    private String gatewayId;

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }
}
