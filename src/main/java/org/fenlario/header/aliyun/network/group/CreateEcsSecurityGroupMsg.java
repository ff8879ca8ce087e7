/*
 * Message holding the VPC id, name and description for creating a security group. It stores values
 * as given, with no defaults or checks, so unset fields stay null.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

/**
 * ApiTimeout links this message to APICreateEcsSecurityGroupRemoteMsg for its timeout.
 */
@ApiTimeout(apiClasses = {APICreateEcsSecurityGroupRemoteMsg.class})
public class CreateEcsSecurityGroupMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vpcId;
    private String name;
    private String description;

    public String getVpcId() {
        return vpcId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
