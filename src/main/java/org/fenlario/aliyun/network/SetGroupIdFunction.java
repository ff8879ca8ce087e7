package org.fenlario.aliyun.network;

import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.utils.function.Function;

/**
 * Binds a preset rule to the group by its cloud-side security group id, not its local uuid. The
 * same object is returned, not a copy.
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
        arg.setGroupId(groupVO.getSecurityGroupId());
        return arg;
    }
}
