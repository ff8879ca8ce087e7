package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * The attributes are read back by AliyunNetworkServiceBase; the AliyunSdkImpl handler sets none of them.
 */
public class UpdateVirtualBorderRouterReply extends ProcessAliyunReply{
    private String circuitCode;
    private String description;
    private String localGatewayIp;
    private String name;
    private String peerGatewayIp;
    private String peeringSubnetMask;
    private String vlanId;

    public String getCircuitCode() {
        return circuitCode;
    }

    public String getDescription() {
        return description;
    }

    public String getLocalGatewayIp() {
        return localGatewayIp;
    }

    public String getName() {
        return name;
    }

    public String getPeerGatewayIp() {
        return peerGatewayIp;
    }

    public String getPeeringSubnetMask() {
        return peeringSubnetMask;
    }

    public String getVlanId() {
        return vlanId;
    }
}
