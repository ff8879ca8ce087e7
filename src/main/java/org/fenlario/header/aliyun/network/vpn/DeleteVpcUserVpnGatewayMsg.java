/*
 * Message marked as an AliyunClientMessage that carries a single gatewayId naming the gateway to
 * act on; ProcessAliyunMsg supplies the shared message fields.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DeleteVpcUserVpnGatewayMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String gatewayId;

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }
}
