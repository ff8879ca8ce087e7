/*
 * AroundClosure whose run casts its first argument to AliyunNetworkServiceBase$10$1, calls that
 * class's static success_aroundBody2 on it and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$10$1$AjcClosure3 extends AroundClosure {
    public Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$10$1.success_aroundBody2(((org.fenlario.aliyun.network.AliyunNetworkServiceBase$10$1) args[0]));
        return null;
    }

    public AliyunNetworkServiceBase$10$1$AjcClosure3(Object[] args) {
        super(args);
    }
}
