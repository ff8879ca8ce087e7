/*
 * Message carrying the values for updating a virtual border router: its vbrId plus name,
 * description, circuit code, VLAN and gateway addressing. Every value is a plain string. The class
 * stores what it is given, with no defaults or validation, so any field not set stays null. It
 * extends ProcessAliyunMsg and implements AliyunClientMessage, so it is handled wherever those
 * types are.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

/**
 * ApiTimeout links this message to APIUpdateVirtualBorderRouterRemoteMsg for its timeout, so
 * renaming or removing that class breaks compilation here.
 */
@ApiTimeout(apiClasses = {APIUpdateVirtualBorderRouterRemoteMsg.class})
public class UpdateVirtualBorderRouterMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    // vbrId selects the router; the fields after it are the values to apply.
    private String vbrId;
    private String name;
    private String description;
    private String circuitCode;
    // vlanId is held as text, so any numeric range check has to happen where the value is produced
    // or consumed.
    private String vlanId;
    private String localGatewayIp;
    private String peerGatewayIp;
    private String peeringSubnetMask;

    public String getVbrId() {
        return vbrId;
    }

    public void setVbrId(String vbrId) {
        this.vbrId = vbrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCircuitCode() {
        return circuitCode;
    }

    public void setCircuitCode(String circuitCode) {
        this.circuitCode = circuitCode;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getLocalGatewayIp() {
        return localGatewayIp;
    }

    public void setLocalGatewayIp(String localGatewayIp) {
        this.localGatewayIp = localGatewayIp;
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
}
