package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsSecurityGroupRemoteMsg.class})
public class CreateEcsSecurityGroupRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vpcUuid;
    private String name;
    private String description;

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
