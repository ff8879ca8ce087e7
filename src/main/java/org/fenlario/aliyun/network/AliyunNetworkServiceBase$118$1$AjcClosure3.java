/*
 * Around closure that calls AliyunNetworkServiceBase$118$1.success_aroundBody2, taking the
 * completion from the first element of the arguments.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$118$1$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$118$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        AliyunNetworkServiceBase$118$1.success_aroundBody2((AliyunNetworkServiceBase$118$1) args[0]);
        return null;
    }
}
