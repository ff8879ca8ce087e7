/*
 * Aliyun client request that names one EIP by its id string; everything else comes from
 * ProcessAliyunMsg.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class DeleteEcsEipMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String eipId;

    public String getEipId() {
        return eipId;
    }

    public void setEipId(String eipId) {
        this.eipId = eipId;
    }
}
