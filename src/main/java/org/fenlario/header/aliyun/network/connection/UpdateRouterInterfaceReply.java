/*
 * Reply type that extends ProcessAliyunReply and adds one status string for a router interface
 * update; status stays null until a setter fills it.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class UpdateRouterInterfaceReply extends ProcessAliyunReply {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
