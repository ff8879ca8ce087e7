/*
 * Around closure whose run calls AliyunNetworkServiceBase$118$1.success_aroundBody0, taking the
 * completion from the first argument.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$118$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$118$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        AliyunNetworkServiceBase$118$1.success_aroundBody0((AliyunNetworkServiceBase$118$1) args[0]);
        return null;
    }
}
