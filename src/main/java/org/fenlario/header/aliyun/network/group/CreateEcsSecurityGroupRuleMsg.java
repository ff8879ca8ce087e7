/*
 * Message holding a list of EcsSecurityGroupRuleProperty rules to create in one request, with
 * ApiTimeout linking it to APICreateEcsSecurityGroupRuleRemoteMsg. The list reference is stored as
 * given, and may be null or empty.
 */
package org.fenlario.header.aliyun.network.group;

import java.util.List;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateEcsSecurityGroupRuleRemoteMsg.class})
public class CreateEcsSecurityGroupRuleMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private List<EcsSecurityGroupRuleProperty> rules;

    public List<EcsSecurityGroupRuleProperty> getRules() {
        return rules;
    }

    public void setRules(List<EcsSecurityGroupRuleProperty> rules) {
        this.rules = rules;
    }
}
