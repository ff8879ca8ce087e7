package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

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
}
