/*
 * Around-closure whose run calls success_aroundBody0 on the $72$1 completion in args[0];
 * CompletionSingleCallAspect receives it from success_aroundBody2.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$72$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$72$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunNetworkServiceBase$72$1.success_aroundBody0((AliyunNetworkServiceBase$72$1) args[0]);
        return null;
    }
}
