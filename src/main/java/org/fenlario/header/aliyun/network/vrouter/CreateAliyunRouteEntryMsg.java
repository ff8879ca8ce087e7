/*
 * Internal message that carries the parameters for creating a route entry through the cloud
 * client. It holds the destination CIDR, the next hop and the target router, using enums for the
 * next-hop and router kinds.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

/**
 * Links this internal message to the public create-route-entry API class through ApiTimeout.
 */
@ApiTimeout(apiClasses = {APICreateAliyunVpcVirtualRouterEntryRemoteMsg.class})
public class CreateAliyunRouteEntryMsg extends ProcessAliyunMsg implements AliyunClientMessage {

    private String destinationCidrBlock;
    // Typed as the NextHopType enum, while the API request holds a string limited to Instance,
    // RouterInterface or VpnGateway. Filling this message from that request therefore needs a
    // mapping from string to enum.
    private NextHopType nextHopType;
    private String nextHopId;
    private String virtualRouterId;
    // The VRouterType enum here stands in for the vbr or vrouter string carried by the API
    // request.
    private VRouterType routerType;

    public String getDestinationCidrBlock() {
        return destinationCidrBlock;
    }

    public void setDestinationCidrBlock(String destinationCidrBlock) {
        this.destinationCidrBlock = destinationCidrBlock;
    }

    public String getNextHopId() {
        return nextHopId;
    }

    public void setNextHopId(String nextHopId) {
        this.nextHopId = nextHopId;
    }

    public String getVirtualRouterId() {
        return virtualRouterId;
    }

    public void setVirtualRouterId(String virtualRouterId) {
        this.virtualRouterId = virtualRouterId;
    }

    public VRouterType getRouterType() {
        return routerType;
    }

    public void setRouterType(VRouterType routerType) {
        this.routerType = routerType;
    }

    public NextHopType getNextHopType() {
        return nextHopType;
    }

    public void setNextHopType(NextHopType nextHopType) {
        this.nextHopType = nextHopType;
    }
}
