/*
 * Internal message that carries the attributes to set on one router interface. These are its
 * router id, the opposite side's access point, router id and router type, and the local and peer
 * gateway addresses with their subnet mask. Every field has a setter and no getter. The class is
 * annotated @ApiTimeout with APICreateRouterInterfacePairRemoteMsg as its API class.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateRouterInterfacePairRemoteMsg.class})
public class ModifyRouterInterfaceAttributeMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String routerId;
    private String oppositeAccessPointId;
    private String oppositeRouterId;
    // A plain string rather than an enum; no values are checked in this class.
    private String oppositeRouterType;
    private String localGatewayIp;
    private String peerGatewayIp;
    // Held as text, like both gateway addresses above it; no format is checked here.
    private String peeringSubnetMask;

    public void setRouterId(String routerId) {
        this.routerId = routerId;
    }

    public void setOppositeAccessPointId(String oppositeAccessPointId) {
        this.oppositeAccessPointId = oppositeAccessPointId;
    }

    public void setOppositeRouterId(String oppositeRouterId) {
        this.oppositeRouterId = oppositeRouterId;
    }

    public void setOppositeRouterType(String oppositeRouterType) {
        this.oppositeRouterType = oppositeRouterType;
    }

    public void setLocalGatewayIp(String localGatewayIp) {
        this.localGatewayIp = localGatewayIp;
    }

    public void setPeerGatewayIp(String peerGatewayIp) {
        this.peerGatewayIp = peerGatewayIp;
    }

    public void setPeeringSubnetMask(String peeringSubnetMask) {
        this.peeringSubnetMask = peeringSubnetMask;
    }
}
