/*
 * Client message carrying the three values for one route entry: routeTableId, destinationCidrBlock
 * and nextHopId. All are plain strings with no format check here. Its ApiTimeout names
 * APICreateEcsVpcRemoteMsg, the same class named by CreateEcsVpcMsg and
 * CreateEcsVpcRouterRemoteMsg.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsVpcRemoteMsg.class})
public class CreateEcsSystemRouterEntryRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String routeTableId;
    private String destinationCidrBlock;
    private String nextHopId;

    public void setRouteTableId(String routeTableId) {
        this.routeTableId = routeTableId;
    }

    public void setDestinationCidrBlock(String destinationCidrBlock) {
        this.destinationCidrBlock = destinationCidrBlock;
    }

    public void setNextHopId(String nextHopId) {
        this.nextHopId = nextHopId;
    }

    public String getRouteTableId() {
        return routeTableId;
    }

    public String getDestinationCidrBlock() {
        return destinationCidrBlock;
    }

    public String getNextHopId() {
        return nextHopId;
    }
}
