/*
 * Reply to router interface creation, carrying the new interface's id; requestId has only a
 * getter, so nothing in this class sets it.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateRouterInterfaceReply extends ProcessAliyunReply{
    private String routerInterfaceId;
    private String requestId;

    public String getRouterInterfaceId() {
        return routerInterfaceId;
    }

    public void setRouterInterfaceId(String routerInterfaceId) {
        this.routerInterfaceId = routerInterfaceId;
    }

    public String getRequestId() {
        return requestId;
    }
}
