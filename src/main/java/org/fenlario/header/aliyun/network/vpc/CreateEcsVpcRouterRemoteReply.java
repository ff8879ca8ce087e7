/*
 * Reply carrying a requestId and the vRouterId and routeTableId that the handler sets. Only the
 * last two have setters here.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsVpcRouterRemoteReply extends ProcessAliyunReply {
    private String requestId;
    private String vRouterId;
    private String routeTableId;

    public String getRequestId() {
        return requestId;
    }

    /**
     * With the lowercase v in getvRouterId, the JavaBeans property name is vRouterId, matching the
     * field. A getter named getVRouterId would give VRouterId.
     */
    public String getvRouterId() {
        return vRouterId;
    }

    public String getRouteTableId() {
        return routeTableId;
    }

    public void setvRouterId(String vRouterId) {
        this.vRouterId = vRouterId;
    }

    public void setRouteTableId(String routeTableId) {
        this.routeTableId = routeTableId;
    }
}
