/*
 * Reply whose rules list starts empty and has no setter. Handlers fill it through getRules().add,
 * and readers never get null.
 */
package org.fenlario.header.aliyun.network.group;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncEcsSecurityGroupRuleReply extends ProcessAliyunReply {
    private List<EcsSecurityGroupRuleProperty> rules = new ArrayList<>();

    public List<EcsSecurityGroupRuleProperty> getRules() {
        return rules;
    }
}
