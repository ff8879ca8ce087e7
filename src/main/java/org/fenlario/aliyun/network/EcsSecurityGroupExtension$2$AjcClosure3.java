package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the async-backup aspect proceeds through from done(). It calls done_aroundBody2,
 * which wraps the body again in the single-call advice.
 */
public class EcsSecurityGroupExtension$2$AjcClosure3 extends AroundClosure {
    public EcsSecurityGroupExtension$2$AjcClosure3(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsSecurityGroupExtension$2.done_aroundBody2((EcsSecurityGroupExtension$2) args[0]);
        return null;
    }
}
