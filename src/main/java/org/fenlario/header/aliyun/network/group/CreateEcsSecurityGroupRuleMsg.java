package org.fenlario.header.aliyun.network.group;

import java.util.List;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class CreateEcsSecurityGroupRuleMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private List<EcsSecurityGroupRuleProperty> rules;

    public List<EcsSecurityGroupRuleProperty> getRules() {
        return rules;
    }
}
