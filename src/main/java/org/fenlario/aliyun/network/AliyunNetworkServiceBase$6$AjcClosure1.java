/*
 * Around-closure whose run casts args[0] to AliyunNetworkServiceBase$6, calls its static
 * success_aroundBody0 and always returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$6$AjcClosure1
extends AroundClosure {
    public AliyunNetworkServiceBase$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$6.success_aroundBody0((AliyunNetworkServiceBase$6)args[0]);
        return null;
    }
}
