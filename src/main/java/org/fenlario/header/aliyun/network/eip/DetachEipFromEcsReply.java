/*
 * Reply type that adds a requestId string, read through a getter, to ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DetachEipFromEcsReply extends ProcessAliyunReply {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
