package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * Reply adding a single read-only requestId to what ProcessAliyunReply carries.
 */
public class CreateEcsSystemRouterEntryRemoteReply extends ProcessAliyunReply {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
