package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsSecurityGroupRuleRemoteMsg.class})
public class CreateEcsSecurityGroupRuleRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private String groupUuid;
    private EcsSecurityGroupRuleProperty property;

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    public void setProperty(EcsSecurityGroupRuleProperty property) {
        this.property = property;
    }
}
