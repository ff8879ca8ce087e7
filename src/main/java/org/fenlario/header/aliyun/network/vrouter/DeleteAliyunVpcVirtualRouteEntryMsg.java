/*
 * Internal message that carries what the cloud client needs to delete a route entry: the router
 * id, the destination CIDR, the next hop id and the router kind.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

/**
 * Links this message to the public delete-route-entry API class through ApiTimeout.
 */
@ApiTimeout(apiClasses = {APIDeleteAliyunRouteEntryRemoteMsg.class})
public class DeleteAliyunVpcVirtualRouteEntryMsg extends ProcessAliyunMsg implements AliyunClientMessage {

    // Remote router id, as opposed to the local UUID that the API delete request carries in its
    // path.
    private String vRouterId;
    private String destinationCidrBlock;
    private String nextHopId;
    private VRouterType routerType;

    public String getvRouterId() {
        return vRouterId;
    }

    public void setvRouterId(String vRouterId) {
        this.vRouterId = vRouterId;
    }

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

    public VRouterType getRouterType() {
        return routerType;
    }

    public void setRouterType(VRouterType routerType) {
        this.routerType = routerType;
    }
}
