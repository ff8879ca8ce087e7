/*
 * Reply type extending ProcessAliyunReply whose settable payload is sgId, the identifier for the
 * created security group.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsSecurityGroupReply extends ProcessAliyunReply {
    private String sgId;
    private String requestId;

    public void setSgId(String sgId) {
        this.sgId = sgId;
    }

    public String getSgId() {
        return sgId;
    }

    public String getRequestId() {
        return requestId;
    }
}
