package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

/**
 * Closure given to the async-safe advice by afterSyncEcsSecurityGroup. It reads this, invs, map,
 * completion and the join point from state slots 0 to 4, then calls
 * afterSyncEcsSecurityGroup_aroundBody2.
 */
public class EcsSecurityGroupExtension$AjcClosure3 extends AroundClosure {
    public EcsSecurityGroupExtension$AjcClosure3(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsSecurityGroupExtension.afterSyncEcsSecurityGroup_aroundBody2((EcsSecurityGroupExtension) state[0],(List)state[1],(Map)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
