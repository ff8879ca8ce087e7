/*
 * Reply type extending ProcessAliyunReply that exposes a requestId string through a getter.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsSecurityGroupRuleReply extends ProcessAliyunReply {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
