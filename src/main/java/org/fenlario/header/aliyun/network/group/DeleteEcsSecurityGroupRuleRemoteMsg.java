package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteEcsSecurityGroupRuleRemoteMsg.class})
public class DeleteEcsSecurityGroupRuleRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
