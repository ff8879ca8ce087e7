package org.fenlario.header.aliyun.network.group;

import org.fenlario.hybrid.core.HybridNeedReplyMessage;

/**
 * Request carrying vpcUuid and sgId as plain strings, with no validation of either. As a
 * HybridNeedReplyMessage, it is sent expecting a reply.
 */
public class SyncEcsSecurityGroupInnerMsg extends HybridNeedReplyMessage {
    private String vpcUuid;
    private String sgId;

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public String getSgId() {
        return sgId;
    }

    public void setSgId(String sgId) {
        this.sgId = sgId;
    }
}
