/*
 * Closure whose run casts the first element of its argument array to
 * AliyunNetworkServiceBase$11$1$1 and calls that class's static success_aroundBody0 with it.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$11$1$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$11$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$11$1$1.success_aroundBody0((AliyunNetworkServiceBase$11$1$1) args[0]);
        return null;
    }
}
