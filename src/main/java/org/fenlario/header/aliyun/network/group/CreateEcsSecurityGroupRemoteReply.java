package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsSecurityGroupRemoteReply extends ProcessAliyunReply {
    private String requestId;
    private String securityGroupId;

    public String getRequestId() {
        return requestId;
    }

    public String getSecurityGroupId() {
        return securityGroupId;
    }
}
