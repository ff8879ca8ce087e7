package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure that the single-call aspect proceeds through for fail(). It takes the callback from
 * args[0] and the ErrorCode from state[1], then calls fail_aroundBody4.
 */
public class EcsSecurityGroupExtension$3$AjcClosure5 extends AroundClosure {
    public EcsSecurityGroupExtension$3$AjcClosure5(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsSecurityGroupExtension$3.fail_aroundBody4((EcsSecurityGroupExtension$3) args[0],(ErrorCode)state[1]);
        return null;
    }
}
