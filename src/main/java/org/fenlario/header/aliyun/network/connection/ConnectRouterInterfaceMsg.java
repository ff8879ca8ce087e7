/*
 * Request naming two router interfaces to connect: the local one by routerInterfaceId and the peer
 * by oppositeRouterInterfaceId, both plain strings that stay null until set.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

/**
 * ApiTimeout names APICreateRouterInterfacePairRemoteMsg, the same class that
 * CreateRouterInterfaceMsg names.
 */
@ApiTimeout(apiClasses = {APICreateRouterInterfacePairRemoteMsg.class})
public class ConnectRouterInterfaceMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String routerInterfaceId;
    private String oppositeRouterInterfaceId;

    public String getRouterInterfaceId() {
        return routerInterfaceId;
    }

    public void setRouterInterfaceId(String routerInterfaceId) {
        this.routerInterfaceId = routerInterfaceId;
    }

    public String getOppositeRouterInterfaceId() {
        return oppositeRouterInterfaceId;
    }

    public void setOppositeRouterInterfaceId(String oppositeRouterInterfaceId) {
        this.oppositeRouterInterfaceId = oppositeRouterInterfaceId;
    }
}
