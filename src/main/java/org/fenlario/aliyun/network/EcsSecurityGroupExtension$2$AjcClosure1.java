package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the single-call aspect proceeds through to reach done_aroundBody0, the real
 * completion logic, with the completion taken from args[0].
 */
public class EcsSecurityGroupExtension$2$AjcClosure1 extends AroundClosure {
    public EcsSecurityGroupExtension$2$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsSecurityGroupExtension$2.done_aroundBody0((EcsSecurityGroupExtension$2) args[0]);
        return null;
    }
}
