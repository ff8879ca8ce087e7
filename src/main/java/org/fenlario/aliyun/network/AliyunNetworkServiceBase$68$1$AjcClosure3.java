/*
 * Closure that the AsyncBackupAspect success advice proceeds through; it hands args[0], the
 * completion, to success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$68$1$AjcClosure3 extends AroundClosure {

    public AliyunNetworkServiceBase$68$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$68$1.success_aroundBody2((AliyunNetworkServiceBase$68$1) args[0]);
        return null;
    }
}
