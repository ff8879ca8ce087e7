/*
 * Closure passed to CompletionSingleCallAspect's around advice by success_aroundBody2; running it
 * calls success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$23$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$23$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$23$1.success_aroundBody0((AliyunNetworkServiceBase$23$1) args[0]);
        return null;
    }
}
