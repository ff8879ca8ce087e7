/*
 * AroundClosure whose run calls AliyunNetworkServiceBase$22$1.success_aroundBody0 with the
 * completion from args[0]. It reads no captured state and always returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$22$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$22$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AliyunNetworkServiceBase$22$1.success_aroundBody0((AliyunNetworkServiceBase$22$1) args[0]);
        return null;
    }
}
