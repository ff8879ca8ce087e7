/*
 * Bridges the around advice into AliyunNetworkServiceBase$14$1: run casts the first passed
 * argument to that class, calls its success_aroundBody2 and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$14$1$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$14$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$14$1.success_aroundBody2((AliyunNetworkServiceBase$14$1) args[0]);
        return null;
    }
}
