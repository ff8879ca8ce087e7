package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsVSwitchRemoteReply extends ProcessAliyunReply {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
