package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * Client message holding a name, an ip and a description for a user gateway, each a plain string
 * that is stored and returned unchanged.
 */
public class CreateVpcUserVpnGatewayMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String name;
    /**
     * The address is kept as text and not parsed, so malformed values pass through this class
     * untouched.
     */
    private String ip;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
