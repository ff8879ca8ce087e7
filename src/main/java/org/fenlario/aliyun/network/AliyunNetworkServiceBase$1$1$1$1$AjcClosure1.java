/*
 * AroundClosure for the innermost success step: when its advice proceeds, it calls
 * success_aroundBody0 on the completion in its first argument, which moves the flow trigger on
 * with next().
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$1$1$1$1$AjcClosure1 extends AroundClosure {
    public Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1$1$1.success_aroundBody0(((org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1$1$1) args[0]));
        return null;
    }

    public AliyunNetworkServiceBase$1$1$1$1$AjcClosure1(Object[] args) {
        super(args);
    }
}
