/*
 * Reply that adds one value, connectionId, to what ProcessAliyunReply carries; the handler sets it
 * and the caller reads it.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateVpnConnectionReply extends ProcessAliyunReply {
    private String connectionId;

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }
}
