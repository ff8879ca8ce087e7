/*
 * Internal request that expects a reply and carries what a VPC virtual router route entry needs.
 * These are the router UUID and type, a destination CIDR, and a next hop id and type. All five are
 * plain strings with no checks in this class, so the receiver gets exactly what the sender set.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.core.ApiTimeout;
import org.fenlario.hybrid.core.HybridNeedReplyMessage;

@ApiTimeout(apiClasses = {APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class})
public class CreateAliyunVpcRouteEntryInnerMsg extends HybridNeedReplyMessage {
    // Router UUID, which is read together with vRouterType, set separately below.
    private String vRouterUuid;
    private String dstCidrBlock;
    private String nextHopId;
    private String nextHopType;
    private String vRouterType;

    public String getvRouterUuid() {
        return vRouterUuid;
    }

    public void setvRouterUuid(String vRouterUuid) {
        this.vRouterUuid = vRouterUuid;
    }

    public String getDstCidrBlock() {
        return dstCidrBlock;
    }

    public void setDstCidrBlock(String dstCidrBlock) {
        this.dstCidrBlock = dstCidrBlock;
    }

    public String getNextHopId() {
        return nextHopId;
    }

    public void setNextHopId(String nextHopId) {
        this.nextHopId = nextHopId;
    }

    public String getNextHopType() {
        return nextHopType;
    }

    public void setNextHopType(String nextHopType) {
        this.nextHopType = nextHopType;
    }

    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }
}
