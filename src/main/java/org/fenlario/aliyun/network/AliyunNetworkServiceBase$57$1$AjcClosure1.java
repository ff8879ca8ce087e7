/*
 * Around-closure whose run casts args[0] to AliyunNetworkServiceBase$57$1, calls
 * success_aroundBody0, which calls trigger.next, and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$57$1$AjcClosure1
extends AroundClosure {
    public AliyunNetworkServiceBase$57$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$57$1.success_aroundBody0((AliyunNetworkServiceBase$57$1)args[0]);
        return null;
    }
}
