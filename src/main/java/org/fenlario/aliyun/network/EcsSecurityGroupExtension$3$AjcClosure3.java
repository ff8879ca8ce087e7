package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the async-backup aspect proceeds through for success(). It calls
 * success_aroundBody2, which applies the single-call advice next.
 */
public class EcsSecurityGroupExtension$3$AjcClosure3 extends AroundClosure {
    public EcsSecurityGroupExtension$3$AjcClosure3(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsSecurityGroupExtension$3.success_aroundBody2((EcsSecurityGroupExtension$3) args[0]);
        return null;
    }
}
