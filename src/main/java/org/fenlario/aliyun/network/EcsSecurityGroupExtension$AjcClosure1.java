package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

/**
 * Closure given to the async-safe advice by syncEcsSecurityGroup. It reads this, vpcUuids, map,
 * completion and the join point from state slots 0 to 4, then calls
 * syncEcsSecurityGroup_aroundBody0.
 */
public class EcsSecurityGroupExtension$AjcClosure1 extends AroundClosure {
    public EcsSecurityGroupExtension$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsSecurityGroupExtension.syncEcsSecurityGroup_aroundBody0((EcsSecurityGroupExtension) state[0],(List)state[1],(Map)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
