package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class CreateVpcUserVpnGatewayMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String name;
    private String ip;
    private String description;

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getDescription() {
        return description;
    }
}
