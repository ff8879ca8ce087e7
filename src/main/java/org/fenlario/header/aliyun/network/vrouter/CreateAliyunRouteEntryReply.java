/*
 * Reply that adds a requestId and a status to ProcessAliyunReply; requestId has only a getter,
 * status only a setter.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateAliyunRouteEntryReply extends ProcessAliyunReply {
    private String requestId;
    private String status;

    public String getRequestId() {
        return requestId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
