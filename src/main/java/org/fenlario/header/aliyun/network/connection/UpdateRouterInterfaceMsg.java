/*
 * Request to change one router interface, named by vRouterInterfaceId, with the kind of change
 * given as the free-form string opType; its ApiTimeout names APIUpdateRouteInterfaceRemoteMsg.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIUpdateRouteInterfaceRemoteMsg.class})
public class UpdateRouterInterfaceMsg  extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vRouterInterfaceId;
    private String opType;

    // The accessors keep the lower-case v after get and set, matching the field name
    // vRouterInterfaceId.
    public String getvRouterInterfaceId() {
        return vRouterInterfaceId;
    }

    public void setvRouterInterfaceId(String vRouterInterfaceId) {
        this.vRouterInterfaceId = vRouterInterfaceId;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }
}
