/*
 * Closure that the AsyncBackupAspect success advice proceeds through: it ignores its captured
 * state and hands args[0], the completion, to success_aroundBody2.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$67$1$AjcClosure3 extends AroundClosure {

    public AliyunNetworkServiceBase$67$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$67$1.success_aroundBody2((AliyunNetworkServiceBase$67$1) args[0]);
        return null;
    }
}
