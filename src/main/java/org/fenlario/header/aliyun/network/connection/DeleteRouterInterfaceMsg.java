/*
 * Request to delete one router interface identified by routerInterfaceId; its ApiTimeout names
 * APIDeleteRouterInterfaceRemoteMsg.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteRouterInterfaceRemoteMsg.class})
public class DeleteRouterInterfaceMsg  extends ProcessAliyunMsg implements AliyunClientMessage {
    // Null until setRouterInterfaceId is called; the class checks nothing about the value.
    private String routerInterfaceId;

    public String getRouterInterfaceId() {
        return routerInterfaceId;
    }

    public void setRouterInterfaceId(String routerInterfaceId) {
        this.routerInterfaceId = routerInterfaceId;
    }
}
