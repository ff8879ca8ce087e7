/*
 * Client message carrying one vpcId, with its timeout tied through ApiTimeout to
 * APIDeleteEcsVpcRemoteMsg.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteEcsVpcRemoteMsg.class})
public class DeleteEcsVpcMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vpcId;

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }
}
