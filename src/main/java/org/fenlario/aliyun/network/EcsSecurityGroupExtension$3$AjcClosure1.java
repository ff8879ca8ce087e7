package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the single-call aspect proceeds through for success(). It calls
 * success_aroundBody0, which forwards success to the caller's completion.
 */
public class EcsSecurityGroupExtension$3$AjcClosure1 extends AroundClosure {
    public EcsSecurityGroupExtension$3$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsSecurityGroupExtension$3.success_aroundBody0((EcsSecurityGroupExtension$3) args[0]);
        return null;
    }
}
