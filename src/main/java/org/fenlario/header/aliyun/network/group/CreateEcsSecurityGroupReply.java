package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsSecurityGroupReply extends ProcessAliyunReply {
    private String sgId;

    public void setSgId(String sgId) {
        this.sgId = sgId;
    }
}
