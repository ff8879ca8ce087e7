package org.fenlario.aliyun.network;

import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.utils.function.Function;

/**
 * Binds a preset rule to the group by its cloud-side security group id, not its local uuid. A copy
 * is returned, so the shared preset rule is left as it is.
 */
class SetGroupIdFunction implements Function<EcsSecurityGroupRuleProperty, EcsSecurityGroupRuleProperty> {
    private final EcsSecurityGroupVO groupVO;
    final SecurityGroupCreatedDoneHandler handler;

    SetGroupIdFunction(SecurityGroupCreatedDoneHandler handler, EcsSecurityGroupVO vo) {
        this.handler = handler;
        this.groupVO = vo;
    }

    @Override
    public EcsSecurityGroupRuleProperty call(EcsSecurityGroupRuleProperty arg) {
        EcsSecurityGroupRuleProperty rule = new EcsSecurityGroupRuleProperty(arg.getDirection(), arg.getProtocol(),
                arg.getPortRange(), arg.getPolicy(), arg.getNicType(), arg.getPriority(), arg.getCidrIp(),
                arg.getDescription());
        rule.setGroupId(groupVO.getSecurityGroupId());
        return rule;
    }
}
