/*
 * Client message naming a vpcId and an sgId, both plain strings that this class does not check.
 * Either may be left null if its setter is never called.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class SyncSecurityGroupPropertyMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String vpcId;
    private String sgId;

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public String getSgId() {
        return sgId;
    }

    public void setSgId(String sgId) {
        this.sgId = sgId;
    }
}
