package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * The request id stays unset; success or failure comes from the base reply.
 */
public class ConnectRouterInterfaceReply extends ProcessAliyunReply{
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
