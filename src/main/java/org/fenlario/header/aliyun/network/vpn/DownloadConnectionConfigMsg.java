/*
 * Message marked as an AliyunClientMessage that carries a single connectionId naming the
 * connection to act on; ProcessAliyunMsg supplies the shared message fields.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DownloadConnectionConfigMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String connectionId;

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }
}
