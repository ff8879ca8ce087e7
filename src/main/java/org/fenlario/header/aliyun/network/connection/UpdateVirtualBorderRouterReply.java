/*
 * Reply carrying seven string attributes of a virtual border router, each with a getter and
 * setter, on top of the success state held by ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * The VBR's attributes as Aliyun holds them after the update; AliyunNetworkServiceBase writes them to the local VBR.
 */
public class UpdateVirtualBorderRouterReply extends ProcessAliyunReply{
    /**
     * Every field starts null and stays so unless its setter is called, so a reader copying these
     * values should expect nulls.
     */
    private String circuitCode;
    private String description;
    /**
     * The gateway addresses and the subnet mask are held as plain strings, and nothing here parses
     * or validates them.
     */
    private String localGatewayIp;
    private String name;
    private String peerGatewayIp;
    private String peeringSubnetMask;
    /**
     * vlanId is a String, not a number, so a caller that needs the integer has to parse it itself.
     */
    private String vlanId;

    public String getCircuitCode() {
        return circuitCode;
    }

    public void setCircuitCode(String circuitCode) {
        this.circuitCode = circuitCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocalGatewayIp() {
        return localGatewayIp;
    }

    public void setLocalGatewayIp(String localGatewayIp) {
        this.localGatewayIp = localGatewayIp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeerGatewayIp() {
        return peerGatewayIp;
    }

    public void setPeerGatewayIp(String peerGatewayIp) {
        this.peerGatewayIp = peerGatewayIp;
    }

    public String getPeeringSubnetMask() {
        return peeringSubnetMask;
    }

    public void setPeeringSubnetMask(String peeringSubnetMask) {
        this.peeringSubnetMask = peeringSubnetMask;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }
}
