/*
 * Client message carrying vpcId, routerName and description for creating a router. It is bound
 * through ApiTimeout to APICreateEcsVpcRemoteMsg, the same class named by the VPC and route-entry
 * messages.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsVpcRemoteMsg.class})
public class CreateEcsVpcRouterRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    // vpcId is a remote id string, passed on unchanged.
    private String vpcId;
    private String routerName;
    private String description;

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public void setRouterName(String routerName) {
        this.routerName = routerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVpcId() {
        return vpcId;
    }

    public String getRouterName() {
        return routerName;
    }

    public String getDescription() {
        return description;
    }
}
