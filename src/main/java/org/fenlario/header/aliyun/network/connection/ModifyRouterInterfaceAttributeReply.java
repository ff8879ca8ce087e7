/*
 * Reply type holding only a requestId, which is read-only here because it has a getter and no
 * setter.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class ModifyRouterInterfaceAttributeReply extends ProcessAliyunReply {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
