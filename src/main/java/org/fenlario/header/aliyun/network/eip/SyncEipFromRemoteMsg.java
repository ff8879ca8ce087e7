/*
 * Aliyun client request for an EIP sync that carries status and associatedInstanceType strings.
 * Both stay null unless set, and nothing here restricts their values.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class SyncEipFromRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String status;
    private String associatedInstanceType;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssociatedInstanceType() {
        return associatedInstanceType;
    }

    public void setAssociatedInstanceType(String associatedInstanceType) {
        this.associatedInstanceType = associatedInstanceType;
    }
}
