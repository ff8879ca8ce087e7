/*
 * Proceeds for the CompletionSingleCallAspect success advice by running success_aroundBody0 on the
 * completion in args[0], which advances that completion's trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$68$1$AjcClosure1 extends AroundClosure {

    public AliyunNetworkServiceBase$68$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$68$1.success_aroundBody0((AliyunNetworkServiceBase$68$1) args[0]);
        return null;
    }
}
